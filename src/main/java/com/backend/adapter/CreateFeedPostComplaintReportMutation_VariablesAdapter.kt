/*
 * Writes the variables of CreateFeedPostComplaintReportMutation in a fixed order: feedPostId, then
 * reason, then body. body is included only when it is Optional.Present. The reason enum reuses its
 * response adapter for encoding, and decoding is refused because variables are output-only.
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
import com.backend.CreateFeedPostComplaintReportMutation
import com.backend.type.adapter.FeedPostComplaintReportReason_ResponseAdapter

object CreateFeedPostComplaintReportMutation_VariablesAdapter : Adapter<CreateFeedPostComplaintReportMutation> {
  /**
   * This type only serves requests, so reading it from JSON throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFeedPostComplaintReportMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateFeedPostComplaintReportMutation,
  ) {
    writer.name("feedPostId")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedPostId)
    writer.name("reason")
    // The enum adapter writes the reason value in the form the server expects, and the same
    // adapter serves both responses and variables.
    FeedPostComplaintReportReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reason)
    // Optional.Absent skips the field entirely, so the server treats body as not provided.
    // Optional.Present(null) still enters this branch and writes an explicit JSON null.
    if (value.body is Optional.Present) {
      writer.name("body")
      // present() wraps the nullable string adapter so that it accepts the Optional itself and
      // unwraps the value, which may be null, before writing.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.body)
    }
  }
}
