/*
 * Adapts UserProfilePhotoComplaintReportReason for Apollo JSON: fromJson consumes exactly one
 * string token and converts it with safeValueOf, while toJson writes the value's rawValue, so the
 * reader and writer use the same string.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.UserProfilePhotoComplaintReportReason

object UserProfilePhotoComplaintReportReason_ResponseAdapter : Adapter<UserProfilePhotoComplaintReportReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserProfilePhotoComplaintReportReason {
    // A null from nextString throws a NullPointerException here.
    val rawValue = reader.nextString()!!
    return UserProfilePhotoComplaintReportReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserProfilePhotoComplaintReportReason
  ) {
    writer.value(value.rawValue)
  }
}
