/*
 * Serializes the optional gender and birthday variables of UpdateProfileSettingsMutation, writing
 * each only when its Optional is Present. fromJson is not supported and throws. gender is written
 * through ProfileSettingsGender_ResponseAdapter, and birthday through the adapter that
 * customScalarAdapters holds for the DateTime scalar.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.backend.UpdateProfileSettingsMutation
import com.backend.type.DateTime
import com.backend.type.adapter.ProfileSettingsGender_ResponseAdapter

object UpdateProfileSettingsMutation_VariablesAdapter : Adapter<UpdateProfileSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateProfileSettingsMutation {
    // Throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateProfileSettingsMutation
  ) {
    // nullable() lets a Present(null) gender be written as JSON null, and present() then unwraps
    // the Optional. Absent writes nothing.
    if (value.gender is Optional.Present) {
      writer.name("gender")
      ProfileSettingsGender_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.gender)
    }
    if (value.birthday is Optional.Present) {
      writer.name("birthday")
      // The adapter is looked up in customScalarAdapters by DateTime.type and works on
      // org.joda.time.DateTime values. It is wrapped with nullable() and present() the same way as
      // gender.
      customScalarAdapters.responseAdapterFor<org.joda.time.DateTime>(DateTime.type).nullable().present().toJson(
          writer, customScalarAdapters, value.birthday)
    }
  }
}
