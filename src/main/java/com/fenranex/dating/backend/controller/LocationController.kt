/*
 * Sends the device's coordinates and optional place names to the backend as one mutation and
 * returns the server's Boolean reply. The call suspends until the response passes through
 * throwExceptionsOrGetResponse.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Input
import com.backend.UpdateMyLocationMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class LocationController(private val apolloClient: ApolloClient) {
    suspend fun updateMyLocation(
        longitude: Double,
        latitude: Double,
        countryCode: String?,
        country: String?,
        city: String?): Boolean {
        // Longitude and latitude are passed by position and are required, while each nullable
        // place string is wrapped with Input.optional to fit the mutation's Input parameters.
        val updateMyLocationMutation = UpdateMyLocationMutation(
            longitude,
            latitude,
            countryCode = Input.optional(countryCode),
            country = Input.optional(country),
            city = Input.optional(city)
        );

        val updateMyLocationResponse = apolloClient.mutate(updateMyLocationMutation).execute().throwExceptionsOrGetResponse()
        return updateMyLocationResponse.updateMyLocation
    }
}
