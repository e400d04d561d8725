/*
 * Converts DiscoverySettingsMaritalStatus to and from its JSON string form, pairing a safeValueOf
 * lookup on read with rawValue on write.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.DiscoverySettingsMaritalStatus

object DiscoverySettingsMaritalStatus_ResponseAdapter : Adapter<DiscoverySettingsMaritalStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverySettingsMaritalStatus {
    // The !! rejects a null string with a NullPointerException.
    val rawValue = reader.nextString()!!
    return DiscoverySettingsMaritalStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscoverySettingsMaritalStatus
  ) {
    writer.value(value.rawValue)
  }
}
