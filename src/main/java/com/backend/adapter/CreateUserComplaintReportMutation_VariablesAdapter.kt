/*
 * Writes the CreateUserComplaintReportMutation variables into the caller's open JSON object. The
 * target id and the reason are written on every call. The optional body is written only when its
 * Optional is Present, so leaving it absent and sending an explicit null are two different
 * requests.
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
import com.backend.CreateUserComplaintReportMutation
import com.backend.type.adapter.UserComplaintReportReason_ResponseAdapter

object CreateUserComplaintReportMutation_VariablesAdapter : Adapter<CreateUserComplaintReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserComplaintReportMutation {
    // This input type is never read from JSON, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateUserComplaintReportMutation,
  ) {
    writer.name("targetUserInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserInfoId)
    writer.name("reason")
    // The reason is written by its own UserComplaintReportReason adapter rather than by
    // StringAdapter.
    UserComplaintReportReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reason)
    // When body is Optional.Absent, neither the key nor a value is written. When it is
    // Present(null), "body":null is sent.
    if (value.body is Optional.Present) {
      writer.name("body")
      // present() unwraps the Present wrapper and writes the inner value with
      // NullableStringAdapter, which permits null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.body)
    }
  }
}
