/*
 * Converts a LikedMeFragment to and from JSON with two adapters. The outer adapter handles
 * discoveryUser and likedAt. The inner DiscoveryUser adapter reads __typename, then rewinds and
 * lets DiscoveryUserFragment parse the same JSON object a second time. The outer adapter wraps
 * DiscoveryUser with obj(true) so that the nested object is buffered, which makes that rewind
 * possible. likedAt is handled by whatever adapter customScalarAdapters supplies for the DateTime
 * scalar type.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

object LikedMeFragmentImpl_ResponseAdapter {
  object LikedMeFragment : Adapter<com.backend.fragment.LikedMeFragment> {
    val RESPONSE_NAMES = listOf<String>(
      "discoveryUser",
      "likedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.LikedMeFragment {
      var _discoveryUser: com.backend.fragment.LikedMeFragment.DiscoveryUser? = null
      var _likedAt: DateTime? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The true argument buffers the nested object, and DiscoveryUser.fromJson needs that
          // buffer because it calls reader.rewind().
          0 -> _discoveryUser = DiscoveryUser.obj(true).fromJson(reader, customScalarAdapters)
          // The DateTime value comes from the adapter that customScalarAdapters supplies for this
          // scalar type, not from a built-in adapter.
          1 -> _likedAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return com.backend.fragment.LikedMeFragment(
        discoveryUser = _discoveryUser!!,
        likedAt = _likedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.LikedMeFragment
    ) {
      writer.name("discoveryUser")
      DiscoveryUser.obj(true).toJson(writer, customScalarAdapters, value.discoveryUser)
      writer.name("likedAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters,
          value.likedAt)
    }
  }

  /**
   * Reads one JSON object in two passes: the first pass takes only __typename, and the second pass
   * rebuilds DiscoveryUserFragment from the same fields.
   */
  object DiscoveryUser : Adapter<com.backend.fragment.LikedMeFragment.DiscoveryUser> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.LikedMeFragment.DiscoveryUser {
      var ___typename: String? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The first pass has moved the reader forward through the object, so it must go back before
      // the fragment adapter reads it.
      reader.rewind()

      // the fragment reads its fields from the same object again
      val discoveryUserFragment: DiscoveryUserFragment = DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader,
          customScalarAdapters)

      return com.backend.fragment.LikedMeFragment.DiscoveryUser(
        __typename = ___typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.LikedMeFragment.DiscoveryUser
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name call comes before this, so the fragment's fields go into the same JSON
      // object as __typename rather than under a nested key.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters,
          value.discoveryUserFragment)
    }
  }
}
