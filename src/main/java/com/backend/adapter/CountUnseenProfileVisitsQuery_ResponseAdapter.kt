/*
 * Converts CountUnseenProfileVisitsQuery.Data to and from JSON, reading and writing its single
 * field "countUnseenProfileVisits" as an integer.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CountUnseenProfileVisitsQuery

object CountUnseenProfileVisitsQuery_ResponseAdapter {
  object Data : Adapter<CountUnseenProfileVisitsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("countUnseenProfileVisits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CountUnseenProfileVisitsQuery.Data {
      var _countUnseenProfileVisits: Int? = null
      // The loop collects the listed key wherever it appears and stops once selectName finds no
      // more listed names.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _countUnseenProfileVisits = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no fallback value: without the key in the response, !! throws.
      return CountUnseenProfileVisitsQuery.Data(
        countUnseenProfileVisits = _countUnseenProfileVisits!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CountUnseenProfileVisitsQuery.Data) {
      // The written key matches RESPONSE_NAMES, so output from toJson reads back through fromJson
      // unchanged.
      writer.name("countUnseenProfileVisits")
      IntAdapter.toJson(writer, customScalarAdapters, value.countUnseenProfileVisits)
    }
  }
}
