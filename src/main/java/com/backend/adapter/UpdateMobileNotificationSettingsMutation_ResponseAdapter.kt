/*
 * Turns the mutation's response data, a single Boolean under updateMobileNotificationSettings,
 * into UpdateMobileNotificationSettingsMutation.Data and back. The library's BooleanAdapter
 * converts the value in both directions.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateMobileNotificationSettingsMutation

object UpdateMobileNotificationSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateMobileNotificationSettingsMutation.Data> {
    /**
     * Each name's position in this list is the index selectName returns, so entry 0 pairs with the
     * 0 branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateMobileNotificationSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateMobileNotificationSettingsMutation.Data {
      var _updateMobileNotificationSettings: Boolean? = null
      // Loops until selectName gives anything but 0. If the name repeats, the later value
      // overwrites the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateMobileNotificationSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws when the field never appeared, so a response object without
      // updateMobileNotificationSettings fails here.
      return UpdateMobileNotificationSettingsMutation.Data(
          updateMobileNotificationSettings = _updateMobileNotificationSettings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateMobileNotificationSettingsMutation.Data
    ) {
      writer.name("updateMobileNotificationSettings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateMobileNotificationSettings)
    }
  }
}
