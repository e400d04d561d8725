/*
 * Saves the vibration, LED and sound switches in a single mutation and returns the server's
 * Boolean reply.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.backend.UpdateMobileSettingsMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class MobileSettingsController(private val apolloClient: ApolloClient) {
    suspend fun updateMobileSettings(data: UpdateMobileSettingsData): Boolean {
        // Named arguments map each field by name, so the data class listing ledEnabled first does
        // not change which switch gets which value.
        val mutation = UpdateMobileSettingsMutation(
            vibrationEnabled = Optional.present(data.vibrationEnabled),
            ledEnabled = Optional.present(data.ledEnabled),
            soundsEnabled = Optional.present(data.soundsEnabled)
        )
        return apolloClient.mutation(mutation).execute().throwExceptionsOrGetResponse().updateMobileSettings
    }
}
