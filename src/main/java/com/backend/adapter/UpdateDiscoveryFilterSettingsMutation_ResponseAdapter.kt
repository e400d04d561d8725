/*
 * Reads and writes the data of UpdateDiscoveryFilterSettingsMutation, which is one Boolean field,
 * updateDiscoveryFilterSettings. fromJson pulls fields by name from an object the caller has
 * already opened, and toJson writes the single pair into an object the caller owns.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateDiscoveryFilterSettingsMutation

object UpdateDiscoveryFilterSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateDiscoveryFilterSettingsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateDiscoveryFilterSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDiscoveryFilterSettingsMutation.Data {
      var _updateDiscoveryFilterSettings: Boolean? = null
      while (true) {
        // selectName returns the index of a name in RESPONSE_NAMES, so 0 means
        // updateDiscoveryFilterSettings; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateDiscoveryFilterSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the field never arrived, !! throws a NullPointerException.
      return UpdateDiscoveryFilterSettingsMutation.Data(
        updateDiscoveryFilterSettings = _updateDiscoveryFilterSettings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateDiscoveryFilterSettingsMutation.Data
    ) {
      writer.name("updateDiscoveryFilterSettings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateDiscoveryFilterSettings)
    }
  }
}
