/*
 * Converts the banUser mutation result between JSON and BanUserMutation.Data, which holds one
 * Boolean, in both directions.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.BanUserMutation

object BanUserMutation_ResponseAdapter {
  object Data : Adapter<BanUserMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserMutation.Data {
      var _banUser: Boolean? = null
      while (true) {
        // selectName gives 0 when the next key is banUser, and any other result ends the loop, so
        // _banUser stays null if the key never appears.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _banUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws when banUser was absent, so an incomplete response fails here instead of
      // defaulting.
      return BanUserMutation.Data(
        banUser = _banUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BanUserMutation.Data
    ) {
      writer.name("banUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.banUser)
    }

    /**
     * The position of each name here is the number matched in fromJson's when branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("banUser")
  }
}
