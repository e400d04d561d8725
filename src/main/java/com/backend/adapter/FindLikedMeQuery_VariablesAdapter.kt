/*
 * Writes the FindLikedMeQuery paging variables, limit then page, as integers into the JSON object
 * the caller has opened. Reading is refused.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.FindLikedMeQuery

object FindLikedMeQuery_VariablesAdapter : Adapter<FindLikedMeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindLikedMeQuery {
    // The variables are only serialized, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindLikedMeQuery,
  ) {
    // Limit 20 and page 1 yield "limit":20,"page":1. The caller both opens and closes the object.
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
