/*
 * Handles the data of UpdatePremiumSettingsMutation's response. The Boolean at
 * updatePremiumSettings is read into, and written from, UpdatePremiumSettingsMutation.Data with
 * BooleanAdapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdatePremiumSettingsMutation

object UpdatePremiumSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdatePremiumSettingsMutation.Data> {
    /**
     * selectName answers with positions in this list, so adding a name means adding a when branch
     * with the same number.
     */
    val RESPONSE_NAMES: List<String> = listOf("updatePremiumSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePremiumSettingsMutation.Data {
      var _updatePremiumSettings: Boolean? = null
      // Runs until selectName returns a value other than 0, and if the name repeats, the last
      // value wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updatePremiumSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When the field is missing, the variable is still null and !! throws.
      return UpdatePremiumSettingsMutation.Data(
          updatePremiumSettings = _updatePremiumSettings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePremiumSettingsMutation.Data
    ) {
      // The writer must already be inside an object, since no beginObject is called here.
      writer.name("updatePremiumSettings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updatePremiumSettings)
    }
  }
}
