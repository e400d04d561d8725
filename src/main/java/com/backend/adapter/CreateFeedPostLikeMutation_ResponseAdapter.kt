/*
 * Maps the createFeedPostLike mutation's response between JSON and Kotlin objects. Data owns the
 * top-level createFeedPostLike field and passes its object to CreateFeedPostLike via obj(true),
 * which buffers that object. CreateFeedPostLike reads only __typename itself, then rewinds and
 * lets LikeFragmentImpl_ResponseAdapter decode the same object into likeFragment, so both values
 * come from one JSON object. toJson follows the same shape, writing __typename and then the
 * fragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.CreateFeedPostLikeMutation
import com.backend.fragment.LikeFragmentImpl_ResponseAdapter

object CreateFeedPostLikeMutation_ResponseAdapter {
  @Suppress("unused")

  object CreateFeedPostLike : Adapter<CreateFeedPostLikeMutation.CreateFeedPostLike> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): CreateFeedPostLikeMutation.CreateFeedPostLike {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would start after the names the loop already
      // consumed and miss them; rewinding relies on the buffered reader that obj(true) in Data
      // supplies.
      reader.rewind()
      val likeFragment = LikeFragmentImpl_ResponseAdapter.LikeFragment.fromJson(reader,
          customScalarAdapters)

      return CreateFeedPostLikeMutation.CreateFeedPostLike(
        __typename = __typename!!,
        likeFragment = likeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateFeedPostLikeMutation.CreateFeedPostLike) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      LikeFragmentImpl_ResponseAdapter.LikeFragment.toJson(writer, customScalarAdapters,
          value.likeFragment)
    }
  }

  object Data : Adapter<CreateFeedPostLikeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createFeedPostLike")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateFeedPostLikeMutation.Data {
      var createFeedPostLike: CreateFeedPostLikeMutation.CreateFeedPostLike? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) wraps CreateFeedPostLike so it reads a buffered nested object, which its
          // rewind call depends on.
          0 -> createFeedPostLike = CreateFeedPostLike.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CreateFeedPostLikeMutation.Data(
        createFeedPostLike = createFeedPostLike!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateFeedPostLikeMutation.Data) {
      writer.name("createFeedPostLike")
      CreateFeedPostLike.obj(true).toJson(writer, customScalarAdapters, value.createFeedPostLike)
    }
  }
}
