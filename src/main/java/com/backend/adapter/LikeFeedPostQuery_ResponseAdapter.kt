/*
 * Reads and writes the response of the like-feed-post query, a single boolean under
 * "likeFeedPost".
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.LikeFeedPostQuery

object LikeFeedPostQuery_ResponseAdapter {

  object Data : Adapter<LikeFeedPostQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeFeedPostQuery.Data {
      var _likeFeedPost: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only "likeFeedPost" is read. Any other selectName result stops the loop, leaving the
          // value as read so far.
          0 -> _likeFeedPost = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent "likeFeedPost" key makes !! throw NullPointerException instead of returning a
      // default.
      return LikeFeedPostQuery.Data(
        likeFeedPost = _likeFeedPost!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LikeFeedPostQuery.Data) {
      writer.name("likeFeedPost")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.likeFeedPost)
    }

    val RESPONSE_NAMES: List<String> = listOf("likeFeedPost")
  }
}
