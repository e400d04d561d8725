/*
 * Writes the query's limit and page as integer variables, under the names that QUERY_DOCUMENT
 * declares.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.InputFieldMarshaller

internal fun FindProfileVisitsQueryVariablesMarshaller(operation: FindProfileVisitsQuery): InputFieldMarshaller = InputFieldMarshaller { writer ->
  writer.writeInt("limit", operation.limit)
  writer.writeInt("page", operation.page)
}
