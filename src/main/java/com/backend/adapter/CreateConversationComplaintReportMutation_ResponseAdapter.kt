/*
 * Reads and writes the result of CreateConversationComplaintReportMutation, a single Boolean under
 * "createConversationComplaintReport", using BooleanAdapter in both directions.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateConversationComplaintReportMutation

object CreateConversationComplaintReportMutation_ResponseAdapter {
  object Data : Adapter<CreateConversationComplaintReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createConversationComplaintReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateConversationComplaintReportMutation.Data {
      var _createConversationComplaintReport: Boolean? = null
      // Only index 0 is handled, and when selectName returns anything else the loop ends with
      // whatever value was last read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createConversationComplaintReport = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response lacking the key leaves the variable null and !! throws, so callers never get a
      // Data without a Boolean.
      return CreateConversationComplaintReportMutation.Data(
        createConversationComplaintReport = _createConversationComplaintReport!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateConversationComplaintReportMutation.Data) {
      // toJson writes the same key that fromJson looks for, so the value round-trips.
      writer.name("createConversationComplaintReport")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.createConversationComplaintReport)
    }
  }
}
