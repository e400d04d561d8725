package com.fenranex.dating.backend.lib.graphql.exceptions

/**
 * Error types the app reacts to. The names match the server's `extensions.type` values, except
 * ApolloNetworkException, which the client sets when the request did not reach the server.
 */
enum class GraphqlExceptionErrorType {
    UserAlreadyExists,
    PhotoNotAllowed,
    ApolloNetworkException
}
