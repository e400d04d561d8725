/*
 * Reads the signed-in user's info, looks up the user info id that belongs to a user id, and
 * records that matches were seen. Each of these is one call on the shared Apollo client.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.GetMyUserInfoQuery
import com.backend.GetUserInfoIdByUserIdQuery
import com.backend.UpdateLastMatchSeenAtMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.UserInfo

class UserInfoController(private val apolloClient: ApolloClient) {

    suspend fun myUserInfo(): UserInfo {
        return UserInfo(
            apolloClient.query(GetMyUserInfoQuery()).execute()
                .throwExceptionsOrGetResponse().myUserInfo.userInfoFragment
        )
    }

    suspend fun userInfoIdByUserId(userId: String): String {
        // Only the id field of userInfoByUserId is returned. Controllers that act on other users,
        // such as blocking, take this id rather than a user id.
        return apolloClient.query(GetUserInfoIdByUserIdQuery(userId = userId)).execute()
            .throwExceptionsOrGetResponse().userInfoByUserId.id
    }

    suspend fun updateLastMatchSeenAt(): Boolean {
        return apolloClient.mutation(UpdateLastMatchSeenAtMutation()).execute()
            .throwExceptionsOrGetResponse().updateLastMatchSeenAt
    }
}
