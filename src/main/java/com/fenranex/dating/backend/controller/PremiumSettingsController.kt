/*
 * Writes the user's premium settings in one mutation and returns the server's Boolean reply.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.UpdatePremiumSettingsMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class PremiumSettingsController(private val apolloClient: ApolloClient) {
    suspend fun updatePremiumSettings(data: UpdatePremiumSettingsData): Boolean {
        // Both arguments are plain values rather than Optional, so every call sends both and
        // nothing here allows a partial update.
        val mutation = UpdatePremiumSettingsMutation(
            premiumLevel = data.superLikesPerDay,
            premiumExpiresAt = data.premiumExpiresAt
        )
        return apolloClient.mutation(mutation).execute().throwExceptionsOrGetResponse().updatePremiumSettings
    }
}
