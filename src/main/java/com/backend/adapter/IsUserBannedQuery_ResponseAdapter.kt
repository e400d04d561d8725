/*
 * Reads and writes the banned-user query's response, whose only field is the boolean
 * "isUserBanned".
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.IsUserBannedQuery

object IsUserBannedQuery_ResponseAdapter {

  object Data : Adapter<IsUserBannedQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsUserBannedQuery.Data {
      var _isUserBanned: Boolean? = null
      while (true) {
        // selectName gives 0 only for "isUserBanned". Any other result ends the loop, so a
        // response holding only unknown keys leaves _isUserBanned null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isUserBanned = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With the key absent, !! throws NullPointerException rather than defaulting to false.
      return IsUserBannedQuery.Data(
        isUserBanned = _isUserBanned!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IsUserBannedQuery.Data) {
      writer.name("isUserBanned")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isUserBanned)
    }

    val RESPONSE_NAMES: List<String> = listOf("isUserBanned")
  }
}
