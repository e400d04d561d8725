/*
 * Writes the CreateTextMessageMutation variables into an open JSON object: conversationId and body
 * as strings, then timestamp through the custom DateTime scalar adapter. The fromJson direction is
 * deliberately unusable.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateTextMessageMutation
import org.joda.time.DateTime

object CreateTextMessageMutation_VariablesAdapter : Adapter<CreateTextMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTextMessageMutation {
    // Variables are never parsed from a response, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateTextMessageMutation,
  ) {
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
    writer.name("body")
    StringAdapter.toJson(writer, customScalarAdapters, value.body)
    writer.name("timestamp")
    // The timestamp's encoding comes from whatever adapter customScalarAdapters holds for the
    // schema's DateTime scalar, unlike the two string fields above.
    customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.timestamp)
  }
}
