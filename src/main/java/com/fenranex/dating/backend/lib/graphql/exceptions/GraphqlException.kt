package com.fenranex.dating.backend.lib.graphql.exceptions

/**
 * A failed GraphQL call. errorTypes holds the `extensions.type` of each error the server sent.
 */
class GraphqlException(
    message: String?,
    val errorTypes: List<String>,
    cause: Throwable? = null
) : Exception(message, cause) {

    fun containsErrorType(type: GraphqlExceptionErrorType): Boolean = errorTypes.contains(type.name)
}
