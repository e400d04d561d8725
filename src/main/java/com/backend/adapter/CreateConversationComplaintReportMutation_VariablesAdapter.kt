/*
 * Serializes the variables of CreateConversationComplaintReportMutation into the request JSON. The
 * three required values are always written, with the reason going through its enum adapter, while
 * body is written only when it is present. Reading variables back is not supported.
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
import com.backend.CreateConversationComplaintReportMutation
import com.backend.type.adapter.ConversationComplaintReportReason_ResponseAdapter

object CreateConversationComplaintReportMutation_VariablesAdapter :
    Adapter<CreateConversationComplaintReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateConversationComplaintReportMutation {
    // Any attempt to parse this object from JSON fails with this exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateConversationComplaintReportMutation
  ) {
    writer.name("targetUserInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserInfoId)
    writer.name("reason")
    ConversationComplaintReportReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reason)
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
    // An Absent body omits the key entirely, whereas Optional.Present(null) still writes "body":
    // null.
    if (value.body is Optional.Present) {
      writer.name("body")
      // present() unwraps the Optional.Present so the inner nullable string is written.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.body)
    }
  }
}
