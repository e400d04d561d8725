/*
 * Converts the setConversationFavorite mutation response to and from
 * SetConversationFavoriteMutation.Data. Data requires one field holding an object.
 * SetConversationFavorite takes its __typename, rewinds the buffered object and passes it whole to
 * the conversation fragment adapter, then combines both results in one value. Serialization writes
 * the field name, then a single object with __typename followed by the fragment's own fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.SetConversationFavoriteMutation
import com.backend.fragment.ConversationFragmentImpl_ResponseAdapter

object SetConversationFavoriteMutation_ResponseAdapter {
  object Data : Adapter<SetConversationFavoriteMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("setConversationFavorite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetConversationFavoriteMutation.Data {
      // Stays null unless the response contains setConversationFavorite; otherwise the !! below
      // throws.
      var _setConversationFavorite: SetConversationFavoriteMutation.SetConversationFavorite? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens the nested object and buffers it, so the inner adapter can rewind
          // inside it.
          0 -> _setConversationFavorite = SetConversationFavorite.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SetConversationFavoriteMutation.Data(
        setConversationFavorite = _setConversationFavorite!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SetConversationFavoriteMutation.Data
    ) {
      writer.name("setConversationFavorite")
      SetConversationFavorite.obj(true).toJson(writer, customScalarAdapters, value.setConversationFavorite)
    }
  }

  object SetConversationFavorite : Adapter<SetConversationFavoriteMutation.SetConversationFavorite> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetConversationFavoriteMutation.SetConversationFavorite {
      var __typename: String? = null
      while (true) {
        // Only __typename is looked for here; any other result from selectName, including the end
        // of the object, ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter parse the object from its first field; without it the
      // fragment reader would sit past the fields already consumed.
      reader.rewind()
      val conversationFragment = ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader, customScalarAdapters)
      return SetConversationFavoriteMutation.SetConversationFavorite(
        __typename = __typename!!,
        conversationFragment = conversationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SetConversationFavoriteMutation.SetConversationFavorite
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object wrapper is added here, so the fragment's fields share the object begun by
      // obj(true) in Data.toJson.
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer, customScalarAdapters, value.conversationFragment)
    }
  }
}
