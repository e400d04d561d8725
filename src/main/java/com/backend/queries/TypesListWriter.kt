package com.backend.queries

import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes the query's types variable as a list of strings.
internal class TypesListWriter(
  private val query: FindFeedPostsQuery
) : Function1<InputFieldWriter.ListItemWriter, Unit> {
  override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter): Unit = writeTypes(listItemWriter)

  fun writeTypes(writer: InputFieldWriter.ListItemWriter): Unit {
    // Items are written in list order; an empty list writes an empty array, which the non-null
    // list type allows.
    query.types.forEach { value ->
      writer.writeString(value)
    }
  }
}
