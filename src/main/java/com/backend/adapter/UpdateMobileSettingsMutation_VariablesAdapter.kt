/*
 * Serializes the vibrationEnabled, ledEnabled and soundsEnabled variables of
 * UpdateMobileSettingsMutation in that order, each only when its Optional is Present.
 * Deserializing is not supported.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.backend.UpdateMobileSettingsMutation

object UpdateMobileSettingsMutation_VariablesAdapter : Adapter<UpdateMobileSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateMobileSettingsMutation {
    // Throws unconditionally, because this adapter is for writing variables only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateMobileSettingsMutation
  ) {
    // For Absent nothing is written, so the field is missing from the JSON, while Present(null)
    // still writes the name with a JSON null. For example, Present(true), Absent, Absent gives
    // only vibrationEnabled:true.
    if (value.vibrationEnabled is Optional.Present) {
      writer.name("vibrationEnabled")
      // present() strips the Optional wrapper before the nullable Boolean is written.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.vibrationEnabled)
    }
    if (value.ledEnabled is Optional.Present) {
      writer.name("ledEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.ledEnabled)
    }
    if (value.soundsEnabled is Optional.Present) {
      writer.name("soundsEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.soundsEnabled)
    }
  }
}
