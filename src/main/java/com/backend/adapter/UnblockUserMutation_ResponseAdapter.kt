/*
 * Converts the Boolean unblockUser result between JSON and UnblockUserMutation.Data, the one field
 * the mutation returns.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UnblockUserMutation

object UnblockUserMutation_ResponseAdapter {
  object Data : Adapter<UnblockUserMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("unblockUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnblockUserMutation.Data {
      var _unblockUser: Boolean? = null
      // selectName returns 0 for unblockUser; the loop breaks on any other result, which ends the
      // scan of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unblockUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response with no unblockUser leaves the variable null, and !! then throws a
      // NullPointerException.
      return UnblockUserMutation.Data(
        unblockUser = _unblockUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnblockUserMutation.Data
    ) {
      writer.name("unblockUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unblockUser)
    }
  }
}
