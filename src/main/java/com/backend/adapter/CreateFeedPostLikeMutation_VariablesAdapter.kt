/*
 * Turns a CreateFeedPostLikeMutation into its GraphQL variables JSON by writing one feedPostId
 * entry. Decoding in the other direction is refused.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateFeedPostLikeMutation

object CreateFeedPostLikeMutation_VariablesAdapter : Adapter<CreateFeedPostLikeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFeedPostLikeMutation {
    // Variables are only ever written out, so decoding this type from JSON throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateFeedPostLikeMutation,
  ) {
    // name() works only inside an object the caller has already begun and closes afterwards. For
    // example, feedPostId "p1" gives "feedPostId":"p1".
    writer.name("feedPostId")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedPostId)
  }
}
