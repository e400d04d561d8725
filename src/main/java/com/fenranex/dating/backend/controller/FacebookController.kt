/*
 * Sends an access token to the GraphQL backend in a validation mutation and returns the server's
 * Boolean answer once the response has passed through throwExceptionsOrGetResponse.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.ValidateFacebookUserMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class FacebookController(private val apolloClient: ApolloClient) {

    suspend fun validateFacebookUser(accessToken: String): Boolean {
        val mutation = ValidateFacebookUserMutation(accessToken)

        return apolloClient.mutation(mutation).execute()
            .throwExceptionsOrGetResponse().validateFacebookUser
    }

}
