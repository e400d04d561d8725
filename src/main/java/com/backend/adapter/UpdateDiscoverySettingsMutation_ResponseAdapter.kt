/*
 * Maps the single Boolean result field updateDiscoverySettings of UpdateDiscoverySettingsMutation
 * to and from JSON. Both directions work inside an object the caller opens and closes, since
 * nothing here calls beginObject or endObject.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateDiscoverySettingsMutation

object UpdateDiscoverySettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateDiscoverySettingsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateDiscoverySettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDiscoverySettingsMutation.Data {
      var _updateDiscoverySettings: Boolean? = null
      while (true) {
        // Index 0 is the position of updateDiscoverySettings in RESPONSE_NAMES, so the two must
        // stay in step; any other index stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateDiscoverySettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing field makes !! throw a NullPointerException.
      return UpdateDiscoverySettingsMutation.Data(
        updateDiscoverySettings = _updateDiscoverySettings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateDiscoverySettingsMutation.Data
    ) {
      writer.name("updateDiscoverySettings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateDiscoverySettings)
    }
  }
}
