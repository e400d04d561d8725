/*
 * Converts DiscoverySettingsLookingForRelationship to and from a JSON string, resolving input with
 * safeValueOf and writing the value's rawValue on output.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.DiscoverySettingsLookingForRelationship

object DiscoverySettingsLookingForRelationship_ResponseAdapter :
    Adapter<DiscoverySettingsLookingForRelationship> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoverySettingsLookingForRelationship {
    // The !! makes a null string fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return DiscoverySettingsLookingForRelationship.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscoverySettingsLookingForRelationship
  ) {
    writer.value(value.rawValue)
  }
}
