/*
 * Serializes FeedbackReason as a bare JSON string: fromJson hands the text it reads to
 * safeValueOf, and toJson emits rawValue.
 */
package com.backend.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.FeedbackReason

object FeedbackReason_ResponseAdapter : Adapter<FeedbackReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedbackReason {
    // A null result from nextString fails here with a NullPointerException instead of reaching
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return FeedbackReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedbackReason
  ) {
    writer.value(value.rawValue)
  }
}
