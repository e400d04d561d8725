/*
 * Maps the GetMessageQuery response to and from JSON in two levels. Data looks for the "message"
 * key and decodes its object with Message, wrapped by obj(true) so that object is buffered.
 * Message first pulls out __typename, then rewinds and hands the whole object to the
 * MessageFragment adapter. The fragment result and the type name end up together in one Message.
 * toJson writes "message", then __typename, then the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetMessageQuery
import com.backend.fragment.MessageFragmentImpl_ResponseAdapter

object GetMessageQuery_ResponseAdapter {
  object Data : Adapter<GetMessageQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessageQuery.Data {
      var message: GetMessageQuery.Message? = null

      while (true) {
        // A result of 0 means the "message" key was found, and anything else stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffering from obj(true) is what lets Message.fromJson rewind over this object
          // later.
          0 -> message = Message.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! fails when the loop ended without ever matching "message".
      return GetMessageQuery.Data(
        message = message!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessageQuery.Data) {
      writer.name("message")
      Message.obj(true).toJson(writer, customScalarAdapters, value.message)
    }
  }

  object Message : Adapter<GetMessageQuery.Message> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the object twice: once for __typename and once, after the rewind, through the fragment
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMessageQuery.Message {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this, the fragment adapter would start where the loop stopped and miss the fields
      // it already passed.
      reader.rewind()
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader, customScalarAdapters)

      return GetMessageQuery.Message(
        __typename = __typename!!,
        messageFragment = messageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMessageQuery.Message) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This mirrors fromJson: the type name comes first, then the fragment writes its own fields
      // with the same writer.
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters, value.messageFragment)
    }
  }
}
