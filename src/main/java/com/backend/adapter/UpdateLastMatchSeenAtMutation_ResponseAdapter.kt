/*
 * Converts the data of UpdateLastMatchSeenAtMutation, a single Boolean named
 * updateLastMatchSeenAt, between JSON and Kotlin inside an object the caller has opened.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateLastMatchSeenAtMutation

object UpdateLastMatchSeenAtMutation_ResponseAdapter {
  object Data : Adapter<UpdateLastMatchSeenAtMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateLastMatchSeenAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateLastMatchSeenAtMutation.Data {
      var _updateLastMatchSeenAt: Boolean? = null
      while (true) {
        // The index from selectName picks the field; with one listed name only 0 is read, and
        // anything else ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateLastMatchSeenAt = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is required: if it never arrived, !! throws.
      return UpdateLastMatchSeenAtMutation.Data(
        updateLastMatchSeenAt = _updateLastMatchSeenAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateLastMatchSeenAtMutation.Data
    ) {
      // The name written here must match RESPONSE_NAMES so that fromJson can read it back.
      writer.name("updateLastMatchSeenAt")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateLastMatchSeenAt)
    }
  }
}
