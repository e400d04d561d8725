package com.fenranex.dating.backend.lib.graphql.extensions

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException

/**
 * Returns the data, or throws a GraphqlException when the response carries errors or no data.
 */
fun <D : Operation.Data> ApolloResponse<D>.throwExceptionsOrGetResponse(): D {
    val errors = errors
    if (!errors.isNullOrEmpty()) {
        throw GraphqlException(
            errors.joinToString { it.message },
            errors.mapNotNull { it.extensions?.get("type") as? String }
        )
    }
    return data ?: throw GraphqlException("No data", emptyList())
}
