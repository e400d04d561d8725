/*
 * Converts the JSON response of FindFriendsWithoutConversationQuery to and from its Kotlin model.
 * Data reads the friendsWithoutConversation array, and each element goes through obj(true), which
 * buffers it, to FriendsWithoutConversation. That adapter reads __typename, rewinds, and hands the
 * whole element to DiscoveryUserFragmentImpl_ResponseAdapter, the same fragment parser used for
 * discovery users. Serialization runs the same path, writing __typename and then the fragment
 * fields into one object per element.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindFriendsWithoutConversationQuery
import com.backend.fragment.DiscoveryUserFragmentImpl_ResponseAdapter

object FindFriendsWithoutConversationQuery_ResponseAdapter {
  object Data : Adapter<FindFriendsWithoutConversationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "friendsWithoutConversation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindFriendsWithoutConversationQuery.Data {
      // Starts as null and is set only when the friendsWithoutConversation key is read; the !!
      // below throws if it never is.
      var _friendsWithoutConversation:
          List<FindFriendsWithoutConversationQuery.FriendsWithoutConversation>? = null
      while (true) {
        // Only friendsWithoutConversation maps to 0, so any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffering from obj(true) is required because the element adapter rewinds the
          // reader.
          0 -> _friendsWithoutConversation =
              FriendsWithoutConversation.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindFriendsWithoutConversationQuery.Data(
        friendsWithoutConversation = _friendsWithoutConversation!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindFriendsWithoutConversationQuery.Data
    ) {
      // Writes this one field; the surrounding object's braces are not produced by this method.
      writer.name("friendsWithoutConversation")
      FriendsWithoutConversation.obj(true).list().toJson(writer,
          customScalarAdapters, value.friendsWithoutConversation)
    }
  }

  object FriendsWithoutConversation : Adapter<FindFriendsWithoutConversationQuery.FriendsWithoutConversation> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindFriendsWithoutConversationQuery.FriendsWithoutConversation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered element so the fragment adapter sees every field
      // from the top, including __typename.
      reader.rewind()
      val _discoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader, customScalarAdapters)
      return FindFriendsWithoutConversationQuery.FriendsWithoutConversation(
        __typename!!,
        _discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindFriendsWithoutConversationQuery.FriendsWithoutConversation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the same JSON object, unnested.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters, value.discoveryUserFragment)
    }
  }
}
