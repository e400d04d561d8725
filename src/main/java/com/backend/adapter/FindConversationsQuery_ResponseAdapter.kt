/*
 * Parses and writes the conversations query response. Data reads the "conversations" array and
 * passes each element, buffered, to Conversation. Conversation records "__typename", rewinds to
 * the start of the element, and lets ConversationFragmentImpl_ResponseAdapter read the same fields
 * again into a conversationFragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindConversationsQuery
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

public object FindConversationsQuery_ResponseAdapter {
  public object Conversation : Adapter<FindConversationsQuery.Conversation> {
    /**
     * Index 0 in this list is the only case handled; any other selectName result breaks the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindConversationsQuery.Conversation {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Requires a reader that can go back; the buffered obj wrapper used by Data provides one.
      reader.rewind()
      val conversationFragment =
          ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader,
          customScalarAdapters)

      // The !! turns a missing "__typename" into a NullPointerException instead of a null field.
      return FindConversationsQuery.Conversation(
        __typename = typename!!,
        conversationFragment = conversationFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindConversationsQuery.Conversation,
    ) {
      // The typename and the fragment's fields are written side by side into the one object opened
      // by the obj wrapper.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer,
          customScalarAdapters, value.conversationFragment)
    }
  }

  public object Data : Adapter<FindConversationsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "conversations"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindConversationsQuery.Data {
      var conversations: List<FindConversationsQuery.Conversation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so the rewind in Conversation can re-read it; an empty
          // array yields an empty list.
          0 -> conversations = Conversation.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws a NullPointerException when "conversations" is missing from the response.
      return FindConversationsQuery.Data(
        conversations = conversations!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindConversationsQuery.Data,
    ) {
      writer.name("conversations")
      Conversation.obj(true).list().toJson(writer, customScalarAdapters,
          value.conversations)
    }
  }
}
