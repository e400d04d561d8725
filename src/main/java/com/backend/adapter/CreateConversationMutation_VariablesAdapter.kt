/*
 * Serializes CreateConversationMutation's one variable, targetUserInfoId, as a string field in the
 * request JSON. The fromJson direction throws, because this type is only ever written.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateConversationMutation

object CreateConversationMutation_VariablesAdapter : Adapter<CreateConversationMutation> {
  /**
   * Variables are never read from a response, so decoding throws an IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateConversationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateConversationMutation,
  ) {
    // Appends the field inside the caller's open object, writing the name first and then the
    // string.
    writer.name("targetUserInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserInfoId)
  }
}
