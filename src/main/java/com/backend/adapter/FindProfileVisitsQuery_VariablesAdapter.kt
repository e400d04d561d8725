/*
 * Writes the FindProfileVisitsQuery variables, limit then page, as integer entries in the caller's
 * open JSON object. Reading is refused.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.FindProfileVisitsQuery

object FindProfileVisitsQuery_VariablesAdapter : Adapter<FindProfileVisitsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindProfileVisitsQuery {
    // Variables for this query are never parsed, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindProfileVisitsQuery,
  ) {
    // Limit 30 and page 4 produce "limit":30,"page":4. The caller must begin the object before
    // this call and end it after.
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
