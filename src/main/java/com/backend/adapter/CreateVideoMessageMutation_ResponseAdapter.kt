/*
 * Converts the create-video-message mutation's JSON response into CreateVideoMessageMutation.Data
 * and back. Data.fromJson reads the single top-level field and passes its object to
 * CreateVideoMessage through a buffered object adapter. CreateVideoMessage reads __typename,
 * rewinds the reader, and lets the message fragment adapter read that same object again. Writing
 * mirrors this by putting __typename and the fragment's fields into one JSON object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.CreateVideoMessageMutation
import com.backend.fragment.MessageFragmentImpl_ResponseAdapter

object CreateVideoMessageMutation_ResponseAdapter {
  object Data : Adapter<CreateVideoMessageMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "createVideoMessage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoMessageMutation.Data {
      var _createVideoMessage: CreateVideoMessageMutation.CreateVideoMessage? = null
      loop@ while (true) {
        // selectName yields 0 only for "createVideoMessage". Any other result ends the loop, so a
        // response without that field leaves the variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which CreateVideoMessage.fromJson needs because
          // it rewinds the reader partway through.
          0 -> _createVideoMessage = CreateVideoMessage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! throws NullPointerException when the field was missing or null, for example on an
      // empty {} response.
      return CreateVideoMessageMutation.Data(
        createVideoMessage = _createVideoMessage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoMessageMutation.Data) {
      writer.name("createVideoMessage")
      CreateVideoMessage.obj(true).toJson(writer, customScalarAdapters, value.createVideoMessage)
    }
  }

  object CreateVideoMessage : Adapter<CreateVideoMessageMutation.CreateVideoMessage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoMessageMutation.CreateVideoMessage {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding to the start of the buffered object lets the fragment adapter see every field
      // again, including those the loop above passed over.
      reader.rewind()
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader, customScalarAdapters)
      return CreateVideoMessageMutation.CreateVideoMessage(
          __typename = __typename!!,
          messageFragment = messageFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoMessageMutation.CreateVideoMessage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object that already holds __typename, not
      // into a nested object of their own.
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters, value.messageFragment)
    }
  }
}
