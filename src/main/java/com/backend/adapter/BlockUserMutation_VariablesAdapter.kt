/*
 * Serializes the one variable of BlockUserMutation, targetUserInfoId, as a JSON string field.
 * Decoding is refused because the type is only ever written.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.BlockUserMutation

object BlockUserMutation_VariablesAdapter : Adapter<BlockUserMutation> {
  /**
   * A variables type is never read back from JSON, so this path throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BlockUserMutation,
  ) {
    // The field is added to an object the caller has already opened, with the name written before
    // its string value.
    writer.name("targetUserInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserInfoId)
  }
}
