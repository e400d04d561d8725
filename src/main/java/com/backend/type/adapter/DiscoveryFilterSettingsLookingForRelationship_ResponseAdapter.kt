/*
 * Converts DiscoveryFilterSettingsLookingForRelationship to and from a JSON string, reading
 * through safeValueOf and writing rawValue, so a read value can be written back as the same text.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship

object DiscoveryFilterSettingsLookingForRelationship_ResponseAdapter :
    Adapter<DiscoveryFilterSettingsLookingForRelationship> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveryFilterSettingsLookingForRelationship {
    // The !! rejects a null string with a NullPointerException before the lookup.
    val rawValue = reader.nextString()!!
    return DiscoveryFilterSettingsLookingForRelationship.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscoveryFilterSettingsLookingForRelationship
  ) {
    writer.value(value.rawValue)
  }
}
