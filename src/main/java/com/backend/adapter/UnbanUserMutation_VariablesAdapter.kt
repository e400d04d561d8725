/*
 * Writes the single required targetUserId variable into an object the caller has opened; reading
 * variables back throws IllegalStateException.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UnbanUserMutation

object UnbanUserMutation_VariablesAdapter : Adapter<UnbanUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnbanUserMutation
  ) {
    // StringAdapter accepts only a non-null string, so targetUserId is always written with a
    // value.
    writer.name("targetUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserId)
  }
}
