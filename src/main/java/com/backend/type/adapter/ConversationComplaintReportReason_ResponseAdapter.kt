/*
 * Converts ConversationComplaintReportReason to and from its JSON string form, so that reading and
 * writing use the same rawValue text rather than the Kotlin constant name.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.ConversationComplaintReportReason

object ConversationComplaintReportReason_ResponseAdapter : Adapter<ConversationComplaintReportReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConversationComplaintReportReason {
    // The !! turns a null string into a NullPointerException instead of letting it reach the
    // lookup.
    val rawValue = reader.nextString()!!
    return ConversationComplaintReportReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConversationComplaintReportReason
  ) {
    writer.value(value.rawValue)
  }
}
