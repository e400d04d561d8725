/*
 * Saves the three push-notification switches in one mutation and returns the server's Boolean
 * reply.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.backend.UpdateMobileNotificationSettingsMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class MobileNotificationSettingsController(private val apolloClient: ApolloClient) {
    suspend fun updateMobileNotificationSettings(data: UpdateMobileNotificationSettingsData): Boolean {
        // Optional.present is used rather than presentIfNotNull, so every switch is sent. A false
        // value goes out as false and is never left out.
        val mutation = UpdateMobileNotificationSettingsMutation(
            newPrivateMessageEnabled = Optional.present(data.newPrivateMessageEnabled),
            newProfileVisitEnabled = Optional.present(data.newProfileVisitEnabled),
            newLikedMeEnabled = Optional.present(data.newLikedMeEnabled)
        )
        return apolloClient.mutation(mutation).execute().throwExceptionsOrGetResponse().updateMobileNotificationSettings
    }
}
