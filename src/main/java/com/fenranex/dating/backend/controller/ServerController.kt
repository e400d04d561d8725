/*
 * Fetches the backend's current time with a GraphQL query and returns it as a Joda DateTime.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import com.backend.GetServerTimeQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import org.joda.time.DateTime

class ServerController(
    private val client: ApolloClient
) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun time(): DateTime {
        // The generated query already types serverTime as DateTime, so no parsing happens here.
        return client.query(GetServerTimeQuery())
            .execute()
            .throwExceptionsOrGetResponse()
            .serverTime
    }
}
