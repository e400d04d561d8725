/*
 * Serialises the arguments of UpdateDiscoverySettingsMutation as JSON name/value pairs; fromJson
 * always throws, since variables are never parsed back. Each of the nine arguments is an Optional
 * and is emitted only when Present, so an update can touch a subset of settings without sending
 * the rest. A Present holding null is written as an explicit null, and the caller owns the
 * enclosing JSON object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.backend.UpdateDiscoverySettingsMutation
import com.backend.type.adapter.DiscoverySettingsLookingForRelationship_ResponseAdapter
import com.backend.type.adapter.DiscoverySettingsMaritalStatus_ResponseAdapter

object UpdateDiscoverySettingsMutation_VariablesAdapter : Adapter<UpdateDiscoverySettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDiscoverySettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateDiscoverySettingsMutation
  ) {
    // Example: discoveryEnabled = Present(false), education = Present(null) and all others Absent
    // gives "discoveryEnabled": false, "education": null and nothing more.
    if (value.discoveryEnabled is Optional.Present) {
      writer.name("discoveryEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.discoveryEnabled)
    }
    if (value.showMenEnabled is Optional.Present) {
      writer.name("showMenEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.showMenEnabled)
    }
    if (value.showWomenEnabled is Optional.Present) {
      writer.name("showWomenEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.showWomenEnabled)
    }
    if (value.showLastActiveAtEnabled is Optional.Present) {
      writer.name("showLastActiveAtEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.showLastActiveAtEnabled)
    }
    // education and occupation are nullable strings written as they are given.
    if (value.education is Optional.Present) {
      writer.name("education")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.education)
    }
    if (value.occupation is Optional.Present) {
      writer.name("occupation")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.occupation)
    }
    // children is a nullable Boolean here, unlike the enum-typed children among the
    // filter-settings mutation variables.
    if (value.children is Optional.Present) {
      writer.name("children")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.children)
    }
    // maritalStatus and lookingForRelationship use enum adapters wrapped by nullable() and
    // present(), so the Optional is unwrapped first and a null value is allowed through.
    if (value.maritalStatus is Optional.Present) {
      writer.name("maritalStatus")
      DiscoverySettingsMaritalStatus_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.maritalStatus)
    }
    if (value.lookingForRelationship is Optional.Present) {
      writer.name("lookingForRelationship")
      DiscoverySettingsLookingForRelationship_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.lookingForRelationship)
    }
  }
}
