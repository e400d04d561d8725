/*
 * Writes the conversationId string and the isFavorite Boolean variables; both are required and
 * written unconditionally. Reading is unsupported and throws IllegalStateException.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.SetConversationFavoriteMutation

object SetConversationFavoriteMutation_VariablesAdapter : Adapter<SetConversationFavoriteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetConversationFavoriteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetConversationFavoriteMutation
  ) {
    // Names are written straight into an object the caller has already opened, conversationId
    // first and isFavorite second.
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
    writer.name("isFavorite")
    // BooleanAdapter takes a non-null Boolean, so there is no way to send null for isFavorite.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
  }
}
