/*
 * Converts the JSON response of FindFeedPostsQuery to and from its Kotlin model. Data reads the
 * feedPosts array and passes each element, buffered by obj(true), to FeedPost. FeedPost reads
 * __typename first, then rewinds so FeedPostFragmentImpl_ResponseAdapter can parse the whole
 * element again. On writing, FeedPost emits __typename and the fragment adapter adds its fields to
 * the same object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindFeedPostsQuery
import com.backend.fragment.FeedPostFragmentImpl_ResponseAdapter

object FindFeedPostsQuery_ResponseAdapter {
  object Data : Adapter<FindFeedPostsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "feedPosts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindFeedPostsQuery.Data {
      // Null until feedPosts is met; if the key never appears, the !! below throws.
      var _feedPosts: List<FindFeedPostsQuery.FeedPost>? = null
      while (true) {
        // Index 0 is feedPosts; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering each element with obj(true) is what lets FeedPost.fromJson rewind.
          0 -> _feedPosts = FeedPost.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindFeedPostsQuery.Data(
        feedPosts = _feedPosts!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindFeedPostsQuery.Data
    ) {
      // Writes just this name/value pair; opening and closing the enclosing object is left to the
      // caller.
      writer.name("feedPosts")
      FeedPost.obj(true).list().toJson(writer, customScalarAdapters,
          value.feedPosts)
    }
  }

  object FeedPost : Adapter<FindFeedPostsQuery.FeedPost> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindFeedPostsQuery.FeedPost {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would start after __typename and miss the fields
      // already passed.
      reader.rewind()
      val _feedPostFragment =
          FeedPostFragmentImpl_ResponseAdapter.FeedPostFragment.fromJson(reader, customScalarAdapters)
      return FindFeedPostsQuery.FeedPost(
        __typename!!,
        _feedPostFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindFeedPostsQuery.FeedPost
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields land in the same JSON object as __typename, not in a nested one.
      FeedPostFragmentImpl_ResponseAdapter.FeedPostFragment.toJson(writer, customScalarAdapters, value.feedPostFragment)
    }
  }
}
