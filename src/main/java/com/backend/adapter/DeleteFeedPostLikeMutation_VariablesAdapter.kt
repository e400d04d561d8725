/*
 * Writes the one feedPostId variable of DeleteFeedPostLikeMutation as a string entry in an open
 * JSON object. Deserialization is not supported.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.DeleteFeedPostLikeMutation

object DeleteFeedPostLikeMutation_VariablesAdapter : Adapter<DeleteFeedPostLikeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteFeedPostLikeMutation {
    // Throws on every call, because variables are only ever written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteFeedPostLikeMutation,
  ) {
    // Same key and adapter as the create-like variables, so both operations send an identically
    // shaped payload, for example "feedPostId":"p1".
    writer.name("feedPostId")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedPostId)
  }
}
