/*
 * Writes the one feedPostId variable of LikeFeedPostQuery as a string in the JSON object the
 * caller has opened. Parsing is refused.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.LikeFeedPostQuery

object LikeFeedPostQuery_VariablesAdapter : Adapter<LikeFeedPostQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeFeedPostQuery {
    // These variables are never read from JSON, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LikeFeedPostQuery
  ) {
    // A post id "p7" produces "feedPostId":"p7", the same entry the like and unlike mutations
    // write.
    writer.name("feedPostId")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedPostId)
  }
}
