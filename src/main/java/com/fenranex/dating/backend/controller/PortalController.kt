/*
 * Fetches the portal with a single query that takes no variables and wraps its portalFragment in
 * the app's Portal model.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.GetPortalQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Portal

class PortalController(private val apolloClient: ApolloClient) {
    suspend fun portal(): Portal {
        return Portal(apolloClient.query(GetPortalQuery()).execute().throwExceptionsOrGetResponse().portal.portalFragment)
    }
}
