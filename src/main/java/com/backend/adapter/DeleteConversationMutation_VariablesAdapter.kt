/*
 * Writes the DeleteConversationMutation variables as a single conversationId string in the JSON
 * object the caller has opened. Reading is refused.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.DeleteConversationMutation

object DeleteConversationMutation_VariablesAdapter : Adapter<DeleteConversationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteConversationMutation {
    // The type is used only as input, so reading it throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteConversationMutation,
  ) {
    // The caller owns the surrounding object: it opens it before this call and closes it after. An
    // id "c1" becomes "conversationId":"c1".
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
  }
}
