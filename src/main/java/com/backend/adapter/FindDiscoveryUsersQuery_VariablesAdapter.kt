/*
 * Writes the FindDiscoveryUsersQuery variables into the caller's open JSON object: limit and page
 * as integers, then avoidUserInfoIds as a JSON array of strings. Reading is refused.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.backend.FindDiscoveryUsersQuery

object FindDiscoveryUsersQuery_VariablesAdapter : Adapter<FindDiscoveryUsersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindDiscoveryUsersQuery {
    // Variables are write-only here, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindDiscoveryUsersQuery,
  ) {
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("avoidUserInfoIds")
    // list() wraps StringAdapter so each element is written in order inside a JSON array. For
    // example, ["a","b"] gives "avoidUserInfoIds":["a","b"], and an empty list gives [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.avoidUserInfoIds)
  }
}
