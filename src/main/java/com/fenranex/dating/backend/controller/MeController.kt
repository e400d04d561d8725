/*
 * Fetches the current user's profile with a single GetMeQuery sent through the injected
 * ApolloClient. It then builds a Me model from the meFragment in the response returned by
 * throwExceptionsOrGetResponse.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.GetMeQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Me

class MeController(private val apolloClient: ApolloClient) {
    suspend fun me(): Me {
        val getMeQuery = GetMeQuery();
        val getMeQueryResponse = apolloClient.query(getMeQuery).execute().throwExceptionsOrGetResponse();
        return Me(getMeQueryResponse.me.meFragment)
    }
}
