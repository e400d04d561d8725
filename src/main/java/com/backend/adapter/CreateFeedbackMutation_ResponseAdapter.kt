/*
 * Converts the createFeedback mutation's response, a single Boolean field, to and from JSON.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateFeedbackMutation

object CreateFeedbackMutation_ResponseAdapter {
  @Suppress("unused")

  object Data : Adapter<CreateFeedbackMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createFeedback")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateFeedbackMutation.Data {
      var createFeedback: Boolean? = null
      // Reads names until selectName returns something other than 0, the index of createFeedback
      // in RESPONSE_NAMES; the else branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createFeedback = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without createFeedback leaves the variable null, and the !! then throws a
      // NullPointerException.
      return CreateFeedbackMutation.Data(
        createFeedback = createFeedback!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateFeedbackMutation.Data) {
      writer.name("createFeedback")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.createFeedback)
    }
  }
}
