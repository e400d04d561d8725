/*
 * Writes the FindUnreadConversationMessagesQuery variables into an open JSON object: a
 * conversation id string, a types list as a string array, and an integer limit. Unlike the other
 * paging adapters, no page is sent. Decoding throws.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.backend.FindUnreadConversationMessagesQuery

object FindUnreadConversationMessagesQuery_VariablesAdapter : Adapter<FindUnreadConversationMessagesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindUnreadConversationMessagesQuery {
    // This input type is never read from JSON, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindUnreadConversationMessagesQuery,
  ) {
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
    writer.name("types")
    // list() writes one array element per string, in list order. An empty list still sends
    // "types":[].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.types)
    writer.name("limit")
    // Limit 100 adds "limit":100 after the array.
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
