/*
 * Converts the createConversation mutation's response between JSON and Kotlin objects, in both
 * directions. Data reads the top-level createConversation field and passes its object to
 * CreateConversation through obj(true), which buffers that object so it can be read twice.
 * CreateConversation picks out __typename, then rewinds and lets
 * ConversationFragmentImpl_ResponseAdapter parse the same object into the conversation fragment.
 * Writing mirrors this: Data names the field, and CreateConversation emits __typename followed by
 * the fragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.CreateConversationMutation
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

object CreateConversationMutation_ResponseAdapter {
  @Suppress("unused")

  object CreateConversation : Adapter<CreateConversationMutation.CreateConversation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): CreateConversationMutation.CreateConversation
        {
      // Stays null if the object has no __typename, and the !! below then throws a
      // NullPointerException.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so the fragment adapter sees every
      // field, including those the loop passed over; this works because Data reads the object
      // through obj(true).
      reader.rewind()
      val conversationFragment = ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(
          reader, customScalarAdapters)

      return CreateConversationMutation.CreateConversation(
        __typename = __typename!!,
        conversationFragment = conversationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateConversationMutation.CreateConversation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer,
          customScalarAdapters, value.conversationFragment)
    }
  }

  object Data : Adapter<CreateConversationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createConversation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateConversationMutation.Data {
      var createConversation: CreateConversationMutation.CreateConversation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createConversation = CreateConversation.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CreateConversationMutation.Data(
        createConversation = createConversation!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateConversationMutation.Data) {
      writer.name("createConversation")
      CreateConversation.obj(true).toJson(writer, customScalarAdapters, value.createConversation)
    }
  }
}
