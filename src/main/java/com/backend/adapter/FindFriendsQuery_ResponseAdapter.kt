/*
 * Converts the JSON response of FindFriendsQuery to and from its Kotlin model. Data reads the
 * friends array and gives each buffered element to Friend. Friend reads __typename, rewinds the
 * reader, then parses the same element with DiscoveryUserFragmentImpl_ResponseAdapter, so a friend
 * has the same shape as a discovery user. toJson mirrors this, writing __typename and the fragment
 * fields into one object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindFriendsQuery
import com.backend.fragment.DiscoveryUserFragmentImpl_ResponseAdapter

object FindFriendsQuery_ResponseAdapter {
  object Data : Adapter<FindFriendsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "friends")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindFriendsQuery.Data {
      // Remains null if friends is absent, and the !! below then throws.
      var _friends: List<FindFriendsQuery.Friend>? = null
      while (true) {
        // selectName returns 0 for friends, its only listed name; any other value ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so Friend.fromJson can call rewind() on it.
          0 -> _friends = Friend.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindFriendsQuery.Data(
        friends = _friends!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindFriendsQuery.Data
    ) {
      // Emits the field name and the array only; the enclosing braces are not written here.
      writer.name("friends")
      Friend.obj(true).list().toJson(writer, customScalarAdapters,
          value.friends)
    }
  }

  object Friend : Adapter<FindFriendsQuery.Friend> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindFriendsQuery.Friend {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the element's start so the fragment adapter can read all its fields, __typename
      // among them.
      reader.rewind()
      val _discoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader, customScalarAdapters)
      return FindFriendsQuery.Friend(
        __typename!!,
        _discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindFriendsQuery.Friend
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Appends the fragment's fields to the object that already holds __typename.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters, value.discoveryUserFragment)
    }
  }
}
