/*
 * Turns the feed-post query's JSON response into GetFeedPostQuery types and writes them back. Data
 * reads "feedPost" through a buffered FeedPost adapter. FeedPost extracts __typename, rewinds, and
 * has the feed post fragment adapter parse the same object in full. Both directions touch the
 * fields in the same order.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetFeedPostQuery
import com.backend.fragment.FeedPostFragmentImpl_ResponseAdapter

public object GetFeedPostQuery_ResponseAdapter {
  public object Data : Adapter<GetFeedPostQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "feedPost"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeedPostQuery.Data {
      // Stays null if "feedPost" is absent, which makes the !! below throw instead of returning
      // partial data.
      var feedPost: GetFeedPostQuery.FeedPost? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is a precondition for the rewind inside FeedPost.fromJson.
          0 -> feedPost = FeedPost.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeedPostQuery.Data(
        feedPost = feedPost!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeedPostQuery.Data,
    ) {
      writer.name("feedPost")
      FeedPost.obj(true).toJson(writer, customScalarAdapters, value.feedPost)
    }
  }

  public object FeedPost : Adapter<GetFeedPostQuery.FeedPost> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeedPostQuery.FeedPost {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"__typename":"X","title":"t"}, index 0 stores "X", "title" is skipped, and the
          // loop ends when no listed key remains.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads every key, __typename included, from the object's start, so the
      // reader must go back after the first pass.
      reader.rewind()
      val feedPostFragment =
          FeedPostFragmentImpl_ResponseAdapter.FeedPostFragment.fromJson(reader,
          customScalarAdapters)
      return GetFeedPostQuery.FeedPost(
        __typename = __typename!!,
        feedPostFragment = feedPostFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeedPostQuery.FeedPost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename within the object written by the obj(true) wrapper in
      // Data.toJson.
      FeedPostFragmentImpl_ResponseAdapter.FeedPostFragment.toJson(writer, customScalarAdapters, value.feedPostFragment)
    }
  }
}
