/*
 * Maps the one field of CountUnseenMatchesQuery between JSON and its Data class, reading and
 * writing "countUnseenMatches" as an integer through IntAdapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CountUnseenMatchesQuery

object CountUnseenMatchesQuery_ResponseAdapter {
  object Data : Adapter<CountUnseenMatchesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("countUnseenMatches")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CountUnseenMatchesQuery.Data {
      var _countUnseenMatches: Int? = null
      // For {"countUnseenMatches":4} the loop takes branch 0 once and stores 4, then exits on the
      // next selectName call.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _countUnseenMatches = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key keeps the variable null, and !! then throws rather than building Data.
      return CountUnseenMatchesQuery.Data(
        countUnseenMatches = _countUnseenMatches!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CountUnseenMatchesQuery.Data) {
      writer.name("countUnseenMatches")
      IntAdapter.toJson(writer, customScalarAdapters, value.countUnseenMatches)
    }
  }
}
