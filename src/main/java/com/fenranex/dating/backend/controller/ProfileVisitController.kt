/*
 * Records a visit to another user's profile, lists visits to the signed-in user page by page, and
 * marks those visits as seen. Each call is one operation on the shared Apollo client. Visit
 * replies are wrapped in ProfileVisit models.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.CreateProfileVisitMutation
import com.backend.FindProfileVisitsQuery
import com.backend.UpdateLastProfileVisitSeenAtMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.ProfileVisit

class ProfileVisitController(private val apolloClient: ApolloClient) {

    suspend fun createProfileVisit(targetUserInfoId: String): ProfileVisit {
        // The visited user is named by user info id; the returned ProfileVisit is built from the
        // server's reply.
        val mutation = CreateProfileVisitMutation(targetUserInfoId = targetUserInfoId)
        return ProfileVisit(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().createProfileVisit.profileVisitFragment
        )
    }

    /**
     * Visits to the signed-in user's profile; limit defaults to 20 per page.
     */
    suspend fun profileVisits(page: Int, limit: Int = 20): List<ProfileVisit> {
        // No paging state is kept here; the caller tracks which page to ask for next.
        return apolloClient.query(FindProfileVisitsQuery(limit = limit, page = page)).execute()
            .throwExceptionsOrGetResponse().profileVisits.map { ProfileVisit(it.profileVisitFragment) }
    }

    /**
     * Marks every visit up to now as seen.
     */
    suspend fun updateLastProfileVisitSeenAt(): Boolean {
        return apolloClient.mutation(UpdateLastProfileVisitSeenAtMutation()).execute()
            .throwExceptionsOrGetResponse().updateLastProfileVisitSeenAt
    }
}
