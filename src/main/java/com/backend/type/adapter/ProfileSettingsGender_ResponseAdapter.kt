/*
 * Reads and writes ProfileSettingsGender as a single JSON string token, with parsing delegated to
 * safeValueOf and output taken from rawValue.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.ProfileSettingsGender

object ProfileSettingsGender_ResponseAdapter : Adapter<ProfileSettingsGender> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSettingsGender {
    val rawValue = reader.nextString()!!
    return ProfileSettingsGender.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileSettingsGender
  ) {
    // Emits the value's rawValue as a JSON string; nothing else is written for the enum.
    writer.value(value.rawValue)
  }
}
