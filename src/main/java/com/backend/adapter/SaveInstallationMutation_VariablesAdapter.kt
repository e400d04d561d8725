/*
 * Serializes the save-installation variables, all of which are optional strings. Each one is
 * written only when its Optional is Present, so a caller can leave a field out of the request
 * entirely or send it as an explicit null. Reading is unsupported and throws
 * IllegalStateException.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.backend.SaveInstallationMutation

object SaveInstallationMutation_VariablesAdapter : Adapter<SaveInstallationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveInstallationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys are emitted in this fixed order, id through userId, skipping absent ones; the caller must
   * have opened the JSON object, since no beginObject or endObject is written here.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveInstallationMutation
  ) {
    // An Absent id produces no key; Optional.Present(null) produces "id": null and
    // Optional.Present("abc") produces "id": "abc". Every block below follows this same rule.
    if (value.id is Optional.Present) {
      writer.name("id")
      // present() makes the nullable string adapter accept the Optional.Present wrapper and write
      // its inner value, which may be null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.appId is Optional.Present) {
      writer.name("appId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appId)
    }
    if (value.appIdentifier is Optional.Present) {
      writer.name("appIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appIdentifier)
    }
    if (value.appName is Optional.Present) {
      writer.name("appName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appName)
    }
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
    }
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceId)
    }
    if (value.deviceToken is Optional.Present) {
      writer.name("deviceToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceToken)
    }
    if (value.deviceType is Optional.Present) {
      writer.name("deviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceType)
    }
    // installationId and id are separate variables, and each is checked on its own.
    if (value.installationId is Optional.Present) {
      writer.name("installationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.installationId)
    }
    if (value.localeIdentifier is Optional.Present) {
      writer.name("localeIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.localeIdentifier)
    }
    if (value.portalId is Optional.Present) {
      writer.name("portalId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.portalId)
    }
    if (value.pushType is Optional.Present) {
      writer.name("pushType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pushType)
    }
    if (value.rawReferrer is Optional.Present) {
      writer.name("rawReferrer")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.rawReferrer)
    }
    if (value.timeZone is Optional.Present) {
      writer.name("timeZone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.timeZone)
    }
    // If every Optional is Absent, nothing at all is written between the caller's object brackets.
    if (value.userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }
  }
}
