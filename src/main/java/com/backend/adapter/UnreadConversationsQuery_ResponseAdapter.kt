/*
 * Reads and writes the unreadConversations query response, a list of conversations. Data parses
 * the field as a list, wrapping each element in its own buffered object. Each UnreadConversation
 * reads __typename, rewinds, and passes the same object to the conversation fragment adapter.
 * Writing goes the other way, producing a JSON array of objects that each hold __typename and the
 * fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.UnreadConversationsQuery
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

object UnreadConversationsQuery_ResponseAdapter {
  object Data : Adapter<UnreadConversationsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("unreadConversations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnreadConversationsQuery.Data {
      // Null until the field is read; an empty JSON array yields an empty list, while a missing
      // field makes the !! below throw.
      var _unreadConversations: List<UnreadConversationsQuery.UnreadConversation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the array element by element, and obj(true) buffers each element
          // separately so every UnreadConversation can rewind within its own object; for three
          // elements the fragment adapter runs three times.
          0 -> _unreadConversations = UnreadConversation.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UnreadConversationsQuery.Data(
        unreadConversations = _unreadConversations!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnreadConversationsQuery.Data
    ) {
      writer.name("unreadConversations")
      UnreadConversation.obj(true).list().toJson(writer, customScalarAdapters, value.unreadConversations)
    }
  }

  object UnreadConversation : Adapter<UnreadConversationsQuery.UnreadConversation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnreadConversationsQuery.UnreadConversation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the current element's buffered object so the fragment adapter
      // reads all of its fields.
      reader.rewind()
      val conversationFragment = ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader, customScalarAdapters)
      return UnreadConversationsQuery.UnreadConversation(
        __typename = __typename!!,
        conversationFragment = conversationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnreadConversationsQuery.UnreadConversation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer, customScalarAdapters, value.conversationFragment)
    }
  }
}
