/*
 * Reads and writes the data of UpdateLastProfileVisitSeenAtMutation, one required Boolean named
 * updateLastProfileVisitSeenAt, within a JSON object that the caller opens and closes.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateLastProfileVisitSeenAtMutation

object UpdateLastProfileVisitSeenAtMutation_ResponseAdapter {
  object Data : Adapter<UpdateLastProfileVisitSeenAtMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateLastProfileVisitSeenAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateLastProfileVisitSeenAtMutation.Data {
      var _updateLastProfileVisitSeenAt: Boolean? = null
      while (true) {
        // selectName returns the index of the next matching name in RESPONSE_NAMES; 0 is the only
        // one and any other value stops the loop, so if the name appears twice the later value
        // wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateLastProfileVisitSeenAt = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With the field missing, !! throws a NullPointerException.
      return UpdateLastProfileVisitSeenAtMutation.Data(
        updateLastProfileVisitSeenAt = _updateLastProfileVisitSeenAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateLastProfileVisitSeenAtMutation.Data
    ) {
      writer.name("updateLastProfileVisitSeenAt")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateLastProfileVisitSeenAt)
    }
  }
}
