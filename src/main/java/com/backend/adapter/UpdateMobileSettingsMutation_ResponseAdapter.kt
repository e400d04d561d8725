/*
 * Maps the response data of UpdateMobileSettingsMutation, one Boolean named updateMobileSettings,
 * between JSON and UpdateMobileSettingsMutation.Data via BooleanAdapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateMobileSettingsMutation

object UpdateMobileSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateMobileSettingsMutation.Data> {
    /**
     * Index 0 in this list matches the 0 branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateMobileSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateMobileSettingsMutation.Data {
      var _updateMobileSettings: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A later occurrence of the name replaces this value, and any other result from
          // selectName ends the loop.
          0 -> _updateMobileSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! fails with NullPointerException when the object lacked updateMobileSettings.
      return UpdateMobileSettingsMutation.Data(
          updateMobileSettings = _updateMobileSettings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateMobileSettingsMutation.Data
    ) {
      // Only the name and value are written here, so the enclosing object must already be open on
      // the writer.
      writer.name("updateMobileSettings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateMobileSettings)
    }
  }
}
