/*
 * Encodes ClearConversationMutation's variables as one JSON field, conversationId, holding a
 * string. Reading throws, since this type only serves requests.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.ClearConversationMutation

object ClearConversationMutation_VariablesAdapter : Adapter<ClearConversationMutation> {
  /**
   * Variables are output-only from the client's view, so decoding one fails with an exception.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClearConversationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClearConversationMutation,
  ) {
    // The name must be written before the value, inside a JSON object the caller has already
    // begun.
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
  }
}
