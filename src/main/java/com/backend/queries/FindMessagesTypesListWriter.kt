/*
 * Writes every entry of the query's types, in list order, as one string item of the types
 * variable.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.InputFieldWriter

class FindMessagesTypesListWriter(private val query: FindMessagesQuery) :
    Function1<InputFieldWriter.ListItemWriter, Unit> {
  override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
    query.types.forEach { item ->
      listItemWriter.writeString(item)
    }
  }
}
