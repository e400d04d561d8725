/*
 * Converts the JSON response of FindLikedMeQuery to and from its Kotlin model. Data reads the
 * likedMe array and feeds each element, buffered by obj(true), to LikedMe. LikedMe reads
 * __typename, then rewinds so LikedMeFragmentImpl_ResponseAdapter can parse the whole element
 * again. For output, LikedMe writes __typename and the fragment adapter adds its fields to the
 * same object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindLikedMeQuery
import com.backend.fragment.LikedMeFragmentImpl_ResponseAdapter

object FindLikedMeQuery_ResponseAdapter {
  object Data : Adapter<FindLikedMeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "likedMe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindLikedMeQuery.Data {
      // Null until likedMe is read, so the !! below throws when the key is missing.
      var _likedMe: List<FindLikedMeQuery.LikedMe>? = null
      while (true) {
        // 0 stands for likedMe, the only listed name; any other result stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element, which makes the rewind() in LikedMe.fromJson possible.
          0 -> _likedMe = LikedMe.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindLikedMeQuery.Data(
        likedMe = _likedMe!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindLikedMeQuery.Data
    ) {
      // Writes only the name and the array; the enclosing object is not opened or closed here.
      writer.name("likedMe")
      LikedMe.obj(true).list().toJson(writer, customScalarAdapters,
          value.likedMe)
    }
  }

  object LikedMe : Adapter<FindLikedMeQuery.LikedMe> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindLikedMeQuery.LikedMe {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the fragment adapter reads the element from its start, __typename included.
      reader.rewind()
      val _likedMeFragment =
          LikedMeFragmentImpl_ResponseAdapter.LikedMeFragment.fromJson(reader, customScalarAdapters)
      return FindLikedMeQuery.LikedMe(
        __typename!!,
        _likedMeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindLikedMeQuery.LikedMe
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields share the object with __typename rather than nesting.
      LikedMeFragmentImpl_ResponseAdapter.LikedMeFragment.toJson(writer, customScalarAdapters, value.likedMeFragment)
    }
  }
}
