/*
 * Parses and writes the single integer of CountUnreadConversationsQuery, reading
 * "countUnreadConversations" from the response object and emitting it under the same name.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CountUnreadConversationsQuery

object CountUnreadConversationsQuery_ResponseAdapter {
  object Data : Adapter<CountUnreadConversationsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("countUnreadConversations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CountUnreadConversationsQuery.Data {
      var _countUnreadConversations: Int? = null
      // Reads until selectName yields no listed name, and if the key repeats, the last value read
      // wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _countUnreadConversations = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent key leaves the count null, so !! throws instead of returning a default such as
      // 0.
      return CountUnreadConversationsQuery.Data(
        countUnreadConversations = _countUnreadConversations!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CountUnreadConversationsQuery.Data) {
      writer.name("countUnreadConversations")
      IntAdapter.toJson(writer, customScalarAdapters, value.countUnreadConversations)
    }
  }
}
