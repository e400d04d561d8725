/*
 * Maps FeedPostComplaintReportReason to and from a JSON string for Apollo. Reading goes through
 * safeValueOf and writing uses rawValue, so both directions work on the same raw text.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.FeedPostComplaintReportReason

object FeedPostComplaintReportReason_ResponseAdapter : Adapter<FeedPostComplaintReportReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedPostComplaintReportReason {
    // The !! turns a null string from the reader into a NullPointerException.
    val rawValue = reader.nextString()!!
    return FeedPostComplaintReportReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedPostComplaintReportReason
  ) {
    writer.value(value.rawValue)
  }
}
