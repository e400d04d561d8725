package com.fenranex.onlinedating.inlines

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

/**
 * Returns the response data; GraphQL errors, or a response without data, are thrown as an
 * ApolloException carrying the first error message.
 */
fun <T> checkErrors(response: Response<T>): T {
    response.errors?.firstOrNull()?.let { throw ApolloException(it.message) }
    return response.data ?: throw ApolloException("Response without data")
}
