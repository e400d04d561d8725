/*
 * Converts a LikeFragment to and from JSON, with a single required string field named id. fromJson
 * reads names until selectName returns something other than 0, then builds the object. toJson
 * writes the id back under the same name.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LikeFragmentImpl_ResponseAdapter {
  object LikeFragment : Adapter<com.backend.fragment.LikeFragment> {
    val RESPONSE_NAMES = listOf<String>(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.LikeFragment {
      var _id: String? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If no id field was read, _id is still null here and the !! throws.
      return com.backend.fragment.LikeFragment(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.LikeFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
