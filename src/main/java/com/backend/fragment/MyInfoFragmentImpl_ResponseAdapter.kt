/*
 * Maps MyInfoFragment to and from JSON, reading newProfile as a Boolean and signUpMethod as a
 * String. fromJson fills nullable locals by key index and then demands both values. toJson writes
 * both keys back.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MyInfoFragmentImpl_ResponseAdapter {
  object MyInfoFragment : Adapter<com.backend.fragment.MyInfoFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MyInfoFragment {
      var newProfile: Boolean? = null
      var signUpMethod: String? = null
      while (true) {
        // Index 0 reads a Boolean and index 1 reads a String, so each branch's adapter must match
        // its key's type.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> newProfile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> signUpMethod = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both !! throw when their key is missing, so neither field can be null in the result.
      return com.backend.fragment.MyInfoFragment(
        newProfile = newProfile!!,
        signUpMethod = signUpMethod!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MyInfoFragment
    ) {
      // Only the two name–value pairs are written here, so the caller must already have begun the
      // JSON object.
      writer.name("newProfile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newProfile)
      writer.name("signUpMethod")
      StringAdapter.toJson(writer, customScalarAdapters, value.signUpMethod)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "newProfile",
      "signUpMethod"
    )
  }
}
