/*
 * Converts DiscoveryFilterSettingsMaritalStatus to and from a JSON string by matching the text
 * against rawValue on read and emitting rawValue on write.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.DiscoveryFilterSettingsMaritalStatus

object DiscoveryFilterSettingsMaritalStatus_ResponseAdapter :
    Adapter<DiscoveryFilterSettingsMaritalStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveryFilterSettingsMaritalStatus {
    // The !! fails with a NullPointerException if the reader yields null.
    val rawValue = reader.nextString()!!
    return DiscoveryFilterSettingsMaritalStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscoveryFilterSettingsMaritalStatus
  ) {
    writer.value(value.rawValue)
  }
}
