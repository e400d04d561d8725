/*
 * Writes the variables of UpdateMobileNotificationSettingsMutation as JSON fields and refuses to
 * read them back. Each of the three flags is an Optional holding a nullable Boolean, and each goes
 * out only when Present.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.backend.UpdateMobileNotificationSettingsMutation

object UpdateMobileNotificationSettingsMutation_VariablesAdapter :
    Adapter<UpdateMobileNotificationSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateMobileNotificationSettingsMutation {
    // This adapter only serializes, so every call here throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateMobileNotificationSettingsMutation
  ) {
    // Absent skips both the name and the value, Present(null) writes null and Present(false)
    // writes false. For example, Present(false), Absent, Present(null) yields
    // newPrivateMessageEnabled:false and newLikedMeEnabled:null.
    if (value.newPrivateMessageEnabled is Optional.Present) {
      writer.name("newPrivateMessageEnabled")
      // present() unwraps the Optional.Present, so NullableBooleanAdapter sees the inner Boolean
      // or null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.newPrivateMessageEnabled)
    }
    if (value.newProfileVisitEnabled is Optional.Present) {
      writer.name("newProfileVisitEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.newProfileVisitEnabled)
    }
    if (value.newLikedMeEnabled is Optional.Present) {
      writer.name("newLikedMeEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.newLikedMeEnabled)
    }
  }
}
