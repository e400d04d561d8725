/*
 * Updates the user's gender and birthday through one mutation and returns the Boolean the server
 * sends back.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.backend.UpdateProfileSettingsMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class ProfileSettingsController(private val apolloClient: ApolloClient) {
    /**
     * Sends only the non-null fields of data; the Boolean is the server's answer.
     */
    suspend fun updateProfileSettings(data: UpdateProfileSettingsData): Boolean {
        // If both fields of data are null, both arguments are absent, yet the mutation is still
        // sent.
        val mutation = UpdateProfileSettingsMutation(
            gender = Optional.presentIfNotNull(data.gender),
            birthday = Optional.presentIfNotNull(data.birthday)
        )
        return apolloClient.mutation(mutation).execute().throwExceptionsOrGetResponse().updateProfileSettings
    }
}
