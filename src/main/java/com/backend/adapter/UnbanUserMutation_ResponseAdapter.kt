/*
 * Reads and writes the Boolean result of the unbanUser mutation, the only field of
 * UnbanUserMutation.Data.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UnbanUserMutation

object UnbanUserMutation_ResponseAdapter {
  object Data : Adapter<UnbanUserMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("unbanUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnbanUserMutation.Data {
      var _unbanUser: Boolean? = null
      // The loop takes unbanUser when selectName returns 0 and stops on any other result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unbanUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If unbanUser never appeared, the variable is null and !! throws; a false result is kept as
      // false.
      return UnbanUserMutation.Data(
        unbanUser = _unbanUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnbanUserMutation.Data
    ) {
      writer.name("unbanUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unbanUser)
    }
  }
}
