/*
 * Serialises the arguments of UpdateDiscoveryFilterSettingsMutation as JSON name/value pairs for a
 * request; fromJson always throws because these variables are only ever written. Each of the eight
 * arguments is an Optional and is written only when Present, so a partial update sends just the
 * fields the caller set, and Present(null) still produces an explicit null. The pairs go into an
 * object that the caller opens and closes.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.backend.UpdateDiscoveryFilterSettingsMutation
import com.backend.type.adapter.DiscoveryFilterSettingsChildren_ResponseAdapter
import com.backend.type.adapter.DiscoveryFilterSettingsLookingForRelationship_ResponseAdapter
import com.backend.type.adapter.DiscoveryFilterSettingsMaritalStatus_ResponseAdapter

object UpdateDiscoveryFilterSettingsMutation_VariablesAdapter : Adapter<UpdateDiscoveryFilterSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDiscoveryFilterSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateDiscoveryFilterSettingsMutation
  ) {
    // Example: with distance = Optional.Present(50) and every other field Absent, only "distance":
    // 50 is written; Present(null) would write "distance": null instead.
    if (value.distance is Optional.Present) {
      writer.name("distance")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.distance)
    }
    // showMen and showWomen go as separate nullable Booleans, so one can be sent without the
    // other.
    if (value.showMen is Optional.Present) {
      writer.name("showMen")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.showMen)
    }
    if (value.showWomen is Optional.Present) {
      writer.name("showWomen")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.showWomen)
    }
    if (value.minAge is Optional.Present) {
      writer.name("minAge")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.minAge)
    }
    if (value.maxAge is Optional.Present) {
      writer.name("maxAge")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxAge)
    }
    // The three enum-typed arguments chain nullable() then present(): present() unwraps the
    // Optional, nullable() lets a null through, and the enum adapter writes any non-null value.
    if (value.children is Optional.Present) {
      writer.name("children")
      DiscoveryFilterSettingsChildren_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.children)
    }
    if (value.maritalStatus is Optional.Present) {
      writer.name("maritalStatus")
      DiscoveryFilterSettingsMaritalStatus_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.maritalStatus)
    }
    if (value.lookingForRelationship is Optional.Present) {
      writer.name("lookingForRelationship")
      DiscoveryFilterSettingsLookingForRelationship_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.lookingForRelationship)
    }
  }
}
