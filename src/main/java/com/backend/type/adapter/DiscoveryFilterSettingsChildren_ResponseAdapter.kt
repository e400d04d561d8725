/*
 * Converts DiscoveryFilterSettingsChildren to and from its JSON string form; fromJson looks the
 * string up with safeValueOf and toJson writes rawValue back.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.DiscoveryFilterSettingsChildren

object DiscoveryFilterSettingsChildren_ResponseAdapter : Adapter<DiscoveryFilterSettingsChildren> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryFilterSettingsChildren {
    // The !! makes a null string fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return DiscoveryFilterSettingsChildren.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscoveryFilterSettingsChildren
  ) {
    writer.value(value.rawValue)
  }
}
