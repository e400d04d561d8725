/*
 * Turns CreateUserProfilePhotoComplaintReportMutation's variables into JSON; reading variables
 * back is rejected.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.backend.CreateUserProfilePhotoComplaintReportMutation
import com.backend.type.adapter.UserProfilePhotoComplaintReportReason_ResponseAdapter

object CreateUserProfilePhotoComplaintReportMutation_VariablesAdapter : Adapter<CreateUserProfilePhotoComplaintReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserProfilePhotoComplaintReportMutation {
    // Parsing variables always fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateUserProfilePhotoComplaintReportMutation,
  ) {
    // targetUserInfoId, reason and photoId are written on every call, in this order.
    writer.name("targetUserInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserInfoId)
    writer.name("reason")
    UserProfilePhotoComplaintReportReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reason)
    writer.name("photoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.photoId)
    // An Optional.Absent body leaves the key out, while Present(null) still writes "body": null,
    // keeping omission and explicit null distinct.
    if (value.body is Optional.Present) {
      writer.name("body")
      // present() unwraps the Optional.Present before the nullable string is written.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.body)
    }
  }
}
