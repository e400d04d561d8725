/*
 * Fetches three unseen counts in one query and returns their sum; for example, 2 visits, 1 match
 * and 4 likes give 7.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.CountTotalUnseenNotificationsQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class NotificationController(private val apolloClient: ApolloClient) {
    /**
     * Unseen profile visits, matches and likes, added up.
     */
    suspend fun countTotalUnseenNotifications(): Int {
        val data = apolloClient.query(CountTotalUnseenNotificationsQuery()).execute().throwExceptionsOrGetResponse()
        // The separate counts are not kept, so only the total reaches the caller.
        return data.countUnseenProfileVisits + data.countUnseenMatches + data.countUnseenLikedMe
    }
}
