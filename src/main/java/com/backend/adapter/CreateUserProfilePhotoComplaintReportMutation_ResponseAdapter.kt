/*
 * Reads and writes the createUserProfilePhotoComplaintReport mutation's response, a single Boolean
 * field, without any nested object or fragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateUserProfilePhotoComplaintReportMutation

object CreateUserProfilePhotoComplaintReportMutation_ResponseAdapter {
  
  object Data : Adapter<CreateUserProfilePhotoComplaintReportMutation.Data> {
    /**
     * Index 0 from selectName stands for createUserProfilePhotoComplaintReport.
     */
    val RESPONSE_NAMES: List<String> = listOf("createUserProfilePhotoComplaintReport")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserProfilePhotoComplaintReportMutation.Data {
      var createUserProfilePhotoComplaintReport: Boolean? = null
      // Reading continues while the next name matches index 0; any other result ends parsing of
      // the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createUserProfilePhotoComplaintReport = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if the Boolean was absent or null, so Data never carries a null result.
      return CreateUserProfilePhotoComplaintReportMutation.Data(
        createUserProfilePhotoComplaintReport = createUserProfilePhotoComplaintReport!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateUserProfilePhotoComplaintReportMutation.Data,
    ) {
      // Writes one pair, for example "createUserProfilePhotoComplaintReport": false.
      writer.name("createUserProfilePhotoComplaintReport")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.createUserProfilePhotoComplaintReport)
    }
  }
}
