/*
 * Writes the createFeedback mutation's variables as JSON; it serves only the outgoing direction,
 * so fromJson throws IllegalStateException on every call.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.backend.CreateFeedbackMutation
import com.backend.type.adapter.FeedbackReason_ResponseAdapter

object CreateFeedbackMutation_VariablesAdapter : Adapter<CreateFeedbackMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateFeedbackMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateFeedbackMutation) {
    // Only Present values are written, so an Absent reason leaves the key out entirely, while
    // Optional.Present(null) goes through nullable() and is written as a JSON null.
    if (value.reason is Optional.Present) {
      writer.name("reason")
      FeedbackReason_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.reason)
    }
    if (value.body is Optional.Present) {
      // body follows the same rule, with NullableStringAdapter writing its value.
      writer.name("body")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.body)
    }
  }
}
