/*
 * Reads and writes the data of UpdateLastLikedMeSeenAtMutation, whose only field is the Boolean
 * updateLastLikedMeSeenAt. Neither method opens or closes the JSON object; a wrapping adapter or
 * the caller does that.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateLastLikedMeSeenAtMutation

object UpdateLastLikedMeSeenAtMutation_ResponseAdapter {
  object Data : Adapter<UpdateLastLikedMeSeenAtMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateLastLikedMeSeenAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateLastLikedMeSeenAtMutation.Data {
      var _updateLastLikedMeSeenAt: Boolean? = null
      while (true) {
        // selectName matches names against RESPONSE_NAMES and returns their index; 0 is the one
        // field, and any other result leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateLastLikedMeSeenAt = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws a NullPointerException when the response held no updateLastLikedMeSeenAt.
      return UpdateLastLikedMeSeenAtMutation.Data(
        updateLastLikedMeSeenAt = _updateLastLikedMeSeenAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateLastLikedMeSeenAtMutation.Data
    ) {
      writer.name("updateLastLikedMeSeenAt")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateLastLikedMeSeenAt)
    }
  }
}
