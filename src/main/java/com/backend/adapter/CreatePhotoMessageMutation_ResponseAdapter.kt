/*
 * Turns the createPhotoMessage mutation's response into Kotlin objects and back. Data handles the
 * top-level createPhotoMessage field and delegates its object to CreatePhotoMessage through
 * obj(true), which buffers the nested object. CreatePhotoMessage reads __typename, rewinds, and
 * has MessageFragmentImpl_ResponseAdapter decode the same object into messageFragment, so one JSON
 * object feeds both values. Serialization runs the same path: Data writes the field name, then
 * CreatePhotoMessage writes __typename followed by the fragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.CreatePhotoMessageMutation
import com.backend.fragment.MessageFragmentImpl_ResponseAdapter

object CreatePhotoMessageMutation_ResponseAdapter {
  @Suppress("unused")

  object CreatePhotoMessage : Adapter<CreatePhotoMessageMutation.CreatePhotoMessage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): CreatePhotoMessageMutation.CreatePhotoMessage
        {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter must read the object from its first field, so the reader is rewound
      // after the typename loop; this relies on the buffering set up by obj(true) in Data.
      reader.rewind()
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader,
          customScalarAdapters)

      return CreatePhotoMessageMutation.CreatePhotoMessage(
        __typename = __typename!!,
        messageFragment = messageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreatePhotoMessageMutation.CreatePhotoMessage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters,
          value.messageFragment)
    }
  }

  object Data : Adapter<CreatePhotoMessageMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createPhotoMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePhotoMessageMutation.Data {
      var createPhotoMessage: CreatePhotoMessageMutation.CreatePhotoMessage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createPhotoMessage = CreatePhotoMessage.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // createPhotoMessage is non-null in Data, so a response missing the field makes the !! throw
      // a NullPointerException.
      return CreatePhotoMessageMutation.Data(
        createPhotoMessage = createPhotoMessage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreatePhotoMessageMutation.Data) {
      writer.name("createPhotoMessage")
      CreatePhotoMessage.obj(true).toJson(writer, customScalarAdapters,
          value.createPhotoMessage)
    }
  }
}
