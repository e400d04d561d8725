/*
 * Reads and writes the conversation query's response. Data expects a single "conversation" object
 * and passes it, buffered, to Conversation. Conversation records __typename, rewinds, and lets the
 * conversation fragment adapter parse the same object from its start. The rewind depends on that
 * buffering, so Conversation.fromJson is meant to be reached through Conversation.obj(true).
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetConversationQuery
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

public object GetConversationQuery_ResponseAdapter {
  public object Conversation : Adapter<GetConversationQuery.Conversation> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConversationQuery.Conversation {
      // Null until the key is read; if the object lacks __typename, the !! in the constructor call
      // throws.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A second pass over the same object is needed because the first loop consumed it while
      // looking only for __typename.
      reader.rewind()
      val conversationFragment =
          ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader,
          customScalarAdapters)
      return GetConversationQuery.Conversation(
        __typename = __typename!!,
        conversationFragment = conversationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConversationQuery.Conversation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields right after __typename, inside the object begun by the
      // obj(true) wrapper in Data.toJson.
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer, customScalarAdapters, value.conversationFragment)
    }
  }

  public object Data : Adapter<GetConversationQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "conversation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConversationQuery.Data {
      var conversation: GetConversationQuery.Conversation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If "conversation" occurs more than once, each occurrence is parsed and only the last
          // is kept.
          0 -> conversation = Conversation.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetConversationQuery.Data(
        conversation = conversation!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConversationQuery.Data,
    ) {
      // The name must be written before the value so the wrapper's object lands under the
      // "conversation" key.
      writer.name("conversation")
      Conversation.obj(true).toJson(writer, customScalarAdapters, value.conversation)
    }
  }
}
