/*
 * Maps the FindMessagesQuery response between JSON and Kotlin objects. Data handles the top-level
 * messages list, and Message handles each entry. Message makes two passes over the same buffered
 * entry: the first pass reads only __typename, and after a rewind MessageFragment reads the entry
 * in full. Serialization mirrors this, with __typename written first and the fragment's fields
 * after it.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindMessagesQuery
import com.backend.fragment.MessageFragmentImpl_ResponseAdapter

// Response adapters used by FindMessagesQuery.
object FindMessagesQuery_ResponseAdapter {
  object Data : Adapter<FindMessagesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindMessagesQuery.Data {
      // Null means the key has not been seen yet; if it never appears, the !! at the return
      // throws.
      var _messages: List<FindMessagesQuery.Message>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering each object with obj(true) is what makes reader.rewind() in Message.fromJson
          // possible.
          0 -> _messages = Message.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindMessagesQuery.Data(
        messages = _messages!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindMessagesQuery.Data,
    ) {
      writer.name("messages")
      Message.obj(true).list().toJson(writer, customScalarAdapters, value.messages)
    }
  }

  object Message : Adapter<FindMessagesQuery.Message> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindMessagesQuery.Message {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, MessageFragment would start reading after __typename and miss any
      // fields that came before it.
      reader.rewind()
      val _message_messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the entry had no __typename key.
      return FindMessagesQuery.Message(
        __typename = __typename!!,
        messageFragment = _message_messageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindMessagesQuery.Message,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes into the same JSON object as __typename and does not get a nested one.
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters, value.messageFragment)
    }
  }
}
