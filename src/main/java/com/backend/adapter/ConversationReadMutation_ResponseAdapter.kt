/*
 * Converts the JSON payload of the conversation-read mutation into ConversationReadMutation.Data
 * and back through Apollo's Adapter interface. Data reads the one "conversationRead" object and
 * hands it to ConversationRead. ConversationRead first picks out __typename, then rewinds and lets
 * ConversationFragmentImpl_ResponseAdapter parse the same object into the fragment. Writing
 * follows the same path in reverse, emitting each name before its value.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.ConversationReadMutation
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

object ConversationReadMutation_ResponseAdapter {
  object Data : Adapter<ConversationReadMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("conversationRead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ConversationReadMutation.Data {
      var _conversationRead: ConversationReadMutation.ConversationRead? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) wraps the adapter so it reads a whole JSON object and buffers it, which is
          // what makes the reader.rewind() inside ConversationRead.fromJson possible.
          0 -> _conversationRead = ConversationRead.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing conversationRead key leaves the variable null, so !! throws here rather than
      // building Data with a null field.
      return ConversationReadMutation.Data(
        conversationRead = _conversationRead!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ConversationReadMutation.Data) {
      writer.name("conversationRead")
      ConversationRead.obj(true).toJson(writer, customScalarAdapters, value.conversationRead)
    }
  }

  object ConversationRead : Adapter<ConversationReadMutation.ConversationRead> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ConversationReadMutation.ConversationRead {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter sees every field,
      // including the __typename already consumed above.
      reader.rewind()
      val conversationFragment = ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader,
          customScalarAdapters)

      return ConversationReadMutation.ConversationRead(
        __typename = __typename!!,
        conversationFragment = conversationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ConversationReadMutation.ConversationRead) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer, customScalarAdapters,
          value.conversationFragment)
    }
  }
}
