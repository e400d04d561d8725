/*
 * Gives Apollo a stateless singleton adapter for UserComplaintReportReason. It turns one JSON
 * string into the type via safeValueOf and writes the type back as its rawValue string.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.UserComplaintReportReason

object UserComplaintReportReason_ResponseAdapter : Adapter<UserComplaintReportReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserComplaintReportReason {
    // The !! means a null read fails with a NullPointerException.
    val rawValue = reader.nextString()!!
    return UserComplaintReportReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserComplaintReportReason
  ) {
    writer.value(value.rawValue)
  }
}
