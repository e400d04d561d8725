/*
 * Writes the paging variables of FindAllDiscoveryUsersQuery, page then limit, as two integer
 * entries in the caller's open JSON object. Decoding throws.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.FindAllDiscoveryUsersQuery

object FindAllDiscoveryUsersQuery_VariablesAdapter : Adapter<FindAllDiscoveryUsersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindAllDiscoveryUsersQuery {
    // Variables are never read back from JSON, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindAllDiscoveryUsersQuery,
  ) {
    // With page 2 and limit 20 this writes "page":2,"limit":20. The key order follows these
    // statements and does not change the meaning of the JSON object.
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
