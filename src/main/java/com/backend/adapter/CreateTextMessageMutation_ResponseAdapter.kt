/*
 * Maps the createTextMessage mutation's JSON response to and from CreateTextMessageMutation
 * models. Data reads the single top-level field through a buffered obj(true) wrapper around
 * CreateTextMessage. CreateTextMessage takes __typename, rewinds the buffered object, and hands it
 * to the message fragment adapter for a second read. Writing goes the other way, emitting
 * __typename and then the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.CreateTextMessageMutation
import com.backend.fragment.MessageFragmentImpl_ResponseAdapter

object CreateTextMessageMutation_ResponseAdapter {
  
  object Data : Adapter<CreateTextMessageMutation.Data> {
    /**
     * selectName answers with an index into this list; 0 is createTextMessage.
     */
    val RESPONSE_NAMES: List<String> = listOf("createTextMessage")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTextMessageMutation.Data {
      
      var _createTextMessage: CreateTextMessageMutation.CreateTextMessage? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering here lets CreateTextMessage rewind; the loop ends on any result other than
          // 0.
          0 -> _createTextMessage = CreateTextMessage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if createTextMessage never appeared or was null.
      return CreateTextMessageMutation.Data(
        createTextMessage = _createTextMessage!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateTextMessageMutation.Data,
    ) {
      writer.name("createTextMessage")
      CreateTextMessage.obj(true).toJson(writer, customScalarAdapters, value.createTextMessage)
    }
  }

  
  object CreateTextMessage : Adapter<CreateTextMessageMutation.CreateTextMessage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateTextMessageMutation.CreateTextMessage {
      var __typename: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the object's start so the fragment adapter reads all of its fields,
      // __typename included.
      reader.rewind()
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the field was absent.
      return CreateTextMessageMutation.CreateTextMessage(__typename = __typename!!,
          messageFragment = messageFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateTextMessageMutation.CreateTextMessage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          
      // No name or brackets here: the fragment's fields share the object that __typename went
      // into.
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters, value.messageFragment)
    }
  }
}
