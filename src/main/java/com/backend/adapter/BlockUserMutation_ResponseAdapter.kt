/*
 * Reads and writes BlockUserMutation.Data, a single Boolean under the blockUser key, for the
 * Apollo runtime.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.BlockUserMutation

object BlockUserMutation_ResponseAdapter {
  object Data : Adapter<BlockUserMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BlockUserMutation.Data {
      var _blockUser: Boolean? = null
      while (true) {
        // Index 0 means the blockUser key was found, and any other value from selectName stops
        // reading this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _blockUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the loop never matched blockUser, _blockUser is still null, and the !! throws rather
      // than building Data.
      return BlockUserMutation.Data(
        blockUser = _blockUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BlockUserMutation.Data
    ) {
      // Only the key and its Boolean are written, because opening and closing the object happen
      // outside this method.
      writer.name("blockUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.blockUser)
    }

    val RESPONSE_NAMES: List<String> = listOf("blockUser")
  }
}
