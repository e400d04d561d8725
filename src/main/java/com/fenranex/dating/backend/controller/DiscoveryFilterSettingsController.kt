/*
 * Sends a partial update of the discovery filter. Each field of the data object is wrapped so that
 * a null value is left out of the mutation rather than sent as null. The server's Boolean reply is
 * returned.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.backend.UpdateDiscoveryFilterSettingsMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class DiscoveryFilterSettingsController(private val apolloClient: ApolloClient) {
    /**
     * Sends only the non-null fields of data; the Boolean is the server's answer.
     */
    suspend fun updateDiscoveryFilterSettings(data: UpdateDiscoveryFilterSettingsData): Boolean {
        // For example, data holding only maxAge = 40 gives a mutation where maxAge is present and
        // the other seven arguments are absent.
        val mutation = UpdateDiscoveryFilterSettingsMutation(
            distance = Optional.presentIfNotNull(data.distance),
            showMen = Optional.presentIfNotNull(data.showMen),
            showWomen = Optional.presentIfNotNull(data.showWomen),
            minAge = Optional.presentIfNotNull(data.minAge),
            maxAge = Optional.presentIfNotNull(data.maxAge),
            children = Optional.presentIfNotNull(data.children),
            maritalStatus = Optional.presentIfNotNull(data.maritalStatus),
            lookingForRelationship = Optional.presentIfNotNull(data.lookingForRelationship)
        )
        return apolloClient.mutation(mutation).execute().throwExceptionsOrGetResponse().updateDiscoveryFilterSettings
    }
}
