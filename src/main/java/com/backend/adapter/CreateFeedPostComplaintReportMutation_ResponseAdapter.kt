/*
 * Reads and writes the createFeedPostComplaintReport mutation's response, whose data holds one
 * Boolean field. fromJson loops over the object's names until selectName returns anything but 0,
 * and toJson writes the field name and then its value.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateFeedPostComplaintReportMutation

object CreateFeedPostComplaintReportMutation_ResponseAdapter {
  @Suppress("unused")

  object Data : Adapter<CreateFeedPostComplaintReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createFeedPostComplaintReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateFeedPostComplaintReportMutation.Data {
      var createFeedPostComplaintReport: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each match assigns the variable, so a later value read for the same name replaces an
          // earlier one.
          0 -> createFeedPostComplaintReport = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // If the field never appeared, the !! throws a NullPointerException instead of building Data
      // with a null value.
      return CreateFeedPostComplaintReportMutation.Data(
        createFeedPostComplaintReport = createFeedPostComplaintReport!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateFeedPostComplaintReportMutation.Data) {
      writer.name("createFeedPostComplaintReport")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.createFeedPostComplaintReport)
    }
  }
}
