/*
 * Reads and writes the createUserComplaintReport mutation's response, whose only field is a
 * Boolean, so no nested object is buffered or rewound.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateUserComplaintReportMutation

object CreateUserComplaintReportMutation_ResponseAdapter {
  
  object Data : Adapter<CreateUserComplaintReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createUserComplaintReport")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserComplaintReportMutation.Data {
      var createUserComplaintReport: Boolean? = null
      // The loop keeps reading while selectName returns 0, the index of createUserComplaintReport,
      // and stops on any other result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createUserComplaintReport = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws when the Boolean was missing or null, so a parsed Data always holds true or
      // false.
      return CreateUserComplaintReportMutation.Data(
        createUserComplaintReport = createUserComplaintReport!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateUserComplaintReportMutation.Data,
    ) {
      // Output is a single field pair, for example "createUserComplaintReport": true.
      writer.name("createUserComplaintReport")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.createUserComplaintReport)
    }
  }
}
