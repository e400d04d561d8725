/*
 * Maps the one field of CountUnseenLikedMeQuery between JSON and the Data class: fromJson reads
 * "countUnseenLikedMe" as an integer, and toJson writes it back under that key.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CountUnseenLikedMeQuery

object CountUnseenLikedMeQuery_ResponseAdapter {
  object Data : Adapter<CountUnseenLikedMeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("countUnseenLikedMe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CountUnseenLikedMeQuery.Data {
      var _countUnseenLikedMe: Int? = null
      // Index 0 is the only branch, and any other result from selectName ends the read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _countUnseenLikedMe = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is required, so a response without it throws at !!.
      return CountUnseenLikedMeQuery.Data(
        countUnseenLikedMe = _countUnseenLikedMe!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CountUnseenLikedMeQuery.Data) {
      writer.name("countUnseenLikedMe")
      IntAdapter.toJson(writer, customScalarAdapters, value.countUnseenLikedMe)
    }
  }
}
