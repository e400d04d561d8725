/*
 * Reads and writes the blocked-user query's response, which carries a single boolean under
 * "isUserBlocked".
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.IsUserBlockedQuery

object IsUserBlockedQuery_ResponseAdapter {

  object Data : Adapter<IsUserBlockedQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsUserBlockedQuery.Data {
      var _isUserBlocked: Boolean? = null
      while (true) {
        // Index 0 matches "isUserBlocked", the only entry in RESPONSE_NAMES. Every other result
        // breaks out of the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isUserBlocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key was never read, _isUserBlocked is null and !! throws NullPointerException, so
      // an absent answer never becomes false.
      return IsUserBlockedQuery.Data(
        isUserBlocked = _isUserBlocked!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IsUserBlockedQuery.Data) {
      writer.name("isUserBlocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isUserBlocked)
    }

    val RESPONSE_NAMES: List<String> = listOf("isUserBlocked")
  }
}
