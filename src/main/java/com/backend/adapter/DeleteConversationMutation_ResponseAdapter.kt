/*
 * Converts the delete-conversation mutation's JSON response into DeleteConversationMutation.Data
 * and back. Data reads the one top-level field and hands its object to DeleteConversation through
 * a buffered object adapter. DeleteConversation first reads __typename, then rewinds so the
 * conversation fragment adapter can read the whole object a second time. Both results go into a
 * single DeleteConversation value. Writing emits __typename followed by the fragment's fields in
 * the same object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.DeleteConversationMutation
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

object DeleteConversationMutation_ResponseAdapter {
  object Data : Adapter<DeleteConversationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "deleteConversation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteConversationMutation.Data {
      var _deleteConversation: DeleteConversationMutation.DeleteConversation? = null
      loop@ while (true) {
        // Only "deleteConversation" matches, giving 0. Every other result stops the loop and
        // leaves whatever was read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered form obj(true) is required here, because DeleteConversation.fromJson
          // calls rewind on the reader it receives.
          0 -> _deleteConversation = DeleteConversation.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the response lacked deleteConversation or held null for it, the !! throws
      // NullPointerException instead of returning partial data.
      return DeleteConversationMutation.Data(
        deleteConversation = _deleteConversation!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteConversationMutation.Data) {
      writer.name("deleteConversation")
      DeleteConversation.obj(true).toJson(writer, customScalarAdapters, value.deleteConversation)
    }
  }

  object DeleteConversation : Adapter<DeleteConversationMutation.DeleteConversation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteConversationMutation.DeleteConversation {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // After the loop has read __typename, the reader sits past the object's fields. rewind
      // returns it to the object's start so the fragment adapter can parse those fields itself.
      reader.rewind()
      val conversationFragment = ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader, customScalarAdapters)
      return DeleteConversationMutation.DeleteConversation(
          __typename = __typename!!,
          conversationFragment = conversationFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteConversationMutation.DeleteConversation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This relies on the fragment adapter writing bare fields, so __typename and the fragment's
      // fields end up side by side in one object.
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer, customScalarAdapters, value.conversationFragment)
    }
  }
}
