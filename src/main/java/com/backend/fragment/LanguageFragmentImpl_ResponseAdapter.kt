/*
 * Converts a LanguageFragment to and from JSON through the Apollo Adapter interface, with three
 * required string fields: id, code and name. fromJson takes the fields in whatever order the
 * reader meets them and builds the object once the name loop stops. toJson writes them back in the
 * fixed order id, code, name.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LanguageFragmentImpl_ResponseAdapter {
  object LanguageFragment : Adapter<com.backend.fragment.LanguageFragment> {
    val RESPONSE_NAMES = listOf<String>(
      "id",
      "code",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.LanguageFragment {
      var _id: String? = null
      var _code: String? = null
      var _name: String? = null
      loop@while (true) {
        // selectName gives the field's index in RESPONSE_NAMES (0 is id, 1 is code, 2 is name),
        // and any other result ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each !! throws a NullPointerException if that field was never read, so all three fields
      // must be present.
      return com.backend.fragment.LanguageFragment(
        id = _id!!,
        code = _code!!,
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.LanguageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
