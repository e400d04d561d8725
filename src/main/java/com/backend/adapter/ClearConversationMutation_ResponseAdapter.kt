/*
 * Parses and writes the clearConversation mutation result. The Data adapter reads the
 * clearConversation object and hands it to the ClearConversation adapter. That adapter takes
 * __typename, then rewinds so the shared conversation fragment adapter can read the same object's
 * fields into conversationFragment. toJson mirrors this: it writes __typename, then the fragment's
 * fields, into the same object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.ClearConversationMutation
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

object ClearConversationMutation_ResponseAdapter {
  object Data : Adapter<ClearConversationMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearConversationMutation.Data {
      var _clearConversation: ClearConversationMutation.ClearConversation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) wraps the nested adapter in a buffered object adapter, and the rewind()
          // inside ClearConversation.fromJson depends on that buffering.
          0 -> _clearConversation = ClearConversation.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws when the response had no clearConversation key.
      return ClearConversationMutation.Data(
        clearConversation = _clearConversation!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ClearConversationMutation.Data
    ) {
      writer.name("clearConversation")
      // The same wrapped adapter is used for writing, so __typename and the fragment fields land
      // inside the clearConversation object.
      ClearConversation.obj(true).toJson(writer, customScalarAdapters, value.clearConversation)
    }

    val RESPONSE_NAMES: List<String> = listOf("clearConversation")
  }

  object ClearConversation : Adapter<ClearConversationMutation.ClearConversation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearConversationMutation.ClearConversation {
      var __typename: String? = null
      while (true) {
        // Only __typename is picked out here, and the fragment fields are left for the fragment
        // adapter after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader has passed every field, so rewind() returns it to the object's
      // start. Without it, the fragment adapter would find no fields left to read.
      reader.rewind()
      val conversationFragment =
          ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! throws if the object carried no __typename key.
      return ClearConversationMutation.ClearConversation(
        __typename = __typename!!,
        conversationFragment = conversationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ClearConversationMutation.ClearConversation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields directly into the open object after __typename,
      // with no key of their own.
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer,
          customScalarAdapters, value.conversationFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
