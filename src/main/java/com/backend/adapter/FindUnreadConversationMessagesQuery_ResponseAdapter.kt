/*
 * Converts the JSON response of the unread-conversation-messages query to and from its Kotlin data
 * classes. Data reads the top-level "unreadConversationMessages" array and hands each element to
 * UnreadConversationMessage. That adapter takes __typename itself and then passes the whole
 * element to the message fragment adapter. Writing follows the same path in the same order: the
 * field name, then each element as __typename followed by the fragment's output.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindUnreadConversationMessagesQuery
import com.backend.fragment.MessageFragmentImpl_ResponseAdapter

public object FindUnreadConversationMessagesQuery_ResponseAdapter {
  public object Data : Adapter<FindUnreadConversationMessagesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "unreadConversationMessages"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindUnreadConversationMessagesQuery.Data {
      // Stays null unless the key is seen, so a response without it fails at the !! below instead
      // of producing an empty list.
      var unreadConversationMessages: List<FindUnreadConversationMessagesQuery.UnreadConversationMessage>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so UnreadConversationMessage.fromJson can rewind it;
          // list() applies that to every array item in order, and an empty array yields an empty
          // list.
          0 -> unreadConversationMessages = UnreadConversationMessage.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FindUnreadConversationMessagesQuery.Data(
        unreadConversationMessages = unreadConversationMessages!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindUnreadConversationMessagesQuery.Data,
    ) {
      writer.name("unreadConversationMessages")
      UnreadConversationMessage.obj(true).list().toJson(writer, customScalarAdapters, value.unreadConversationMessages)
    }
  }

  public object UnreadConversationMessage : Adapter<FindUnreadConversationMessagesQuery.UnreadConversationMessage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindUnreadConversationMessagesQuery.UnreadConversationMessage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Keys other than __typename are skipped by selectName; if __typename appears twice, the
          // last value wins.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered element so the fragment adapter reads every key
      // again, __typename included; the loop above has already consumed the object.
      reader.rewind()
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader,
          customScalarAdapters)
      return FindUnreadConversationMessagesQuery.UnreadConversationMessage(
        __typename = __typename!!,
        messageFragment = messageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindUnreadConversationMessagesQuery.UnreadConversationMessage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment output follows __typename inside the same object, which obj(true) in Data opens
      // and closes.
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters, value.messageFragment)
    }
  }
}
