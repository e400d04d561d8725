/*
 * Applies a partial update to the user's discovery settings. Each nullable field of
 * UpdateDiscoverySettingsData becomes an Optional, and one mutation is run whose Boolean result is
 * returned.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.backend.UpdateDiscoverySettingsMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class DiscoverySettingsController(private val apolloClient: ApolloClient) {
    /**
     * Sends only the non-null fields of data; the Boolean is the server's answer.
     */
    suspend fun updateDiscoverySettings(data: UpdateDiscoverySettingsData): Boolean {
        // presentIfNotNull treats null as absent, so no field can be set to null through this
        // method. children = false is sent as false, while children = null is not sent at all.
        val mutation = UpdateDiscoverySettingsMutation(
            discoveryEnabled = Optional.presentIfNotNull(data.discoveryEnabled),
            showMenEnabled = Optional.presentIfNotNull(data.showMenEnabled),
            showWomenEnabled = Optional.presentIfNotNull(data.showWomenEnabled),
            showLastActiveAtEnabled = Optional.presentIfNotNull(data.showLastActiveAtEnabled),
            education = Optional.presentIfNotNull(data.education),
            occupation = Optional.presentIfNotNull(data.occupation),
            children = Optional.presentIfNotNull(data.children),
            maritalStatus = Optional.presentIfNotNull(data.maritalStatus),
            lookingForRelationship = Optional.presentIfNotNull(data.lookingForRelationship)
        )
        return apolloClient.mutation(mutation).execute().throwExceptionsOrGetResponse().updateDiscoverySettings
    }
}
