/*
 * Writes the CreateMatchMutation variables into the caller's open JSON object as two entries: the
 * target id as a string and likes as a boolean. fromJson exists only to satisfy Adapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateMatchMutation

object CreateMatchMutation_VariablesAdapter : Adapter<CreateMatchMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateMatchMutation {
    // These values are sent and never read back, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateMatchMutation,
  ) {
    writer.name("targetUserInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserInfoId)
    // With likes false the entry is still written, as "likes":false; it is never left out.
    writer.name("likes")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.likes)
  }
}
