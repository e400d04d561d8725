/*
 * Parses and writes the response data of UpdateProfileSettingsMutation, a single Boolean keyed
 * updateProfileSettings. BooleanAdapter does the value conversion.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateProfileSettingsMutation

object UpdateProfileSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateProfileSettingsMutation.Data> {
    /**
     * Order matters, because each entry's index is the number matched in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateProfileSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateProfileSettingsMutation.Data {
      var _updateProfileSettings: Boolean? = null
      // Stops once selectName yields anything but 0, and a repeated name overwrites the earlier
      // value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateProfileSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without updateProfileSettings leaves the variable null, and !! then throws.
      return UpdateProfileSettingsMutation.Data(
          updateProfileSettings = _updateProfileSettings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateProfileSettingsMutation.Data
    ) {
      // Writes the name, then the value, into an object that the caller has opened and will close.
      writer.name("updateProfileSettings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateProfileSettings)
    }
  }
}
