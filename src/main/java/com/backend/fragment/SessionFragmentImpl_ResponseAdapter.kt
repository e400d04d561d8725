/*
 * Converts SessionFragment to and from JSON. fromJson accepts the three fields in any order
 * through RESPONSE_NAMES and requires all of them. toJson writes them in a fixed order into an
 * object that the caller opens and closes.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime

object SessionFragmentImpl_ResponseAdapter {
  object SessionFragment : Adapter<com.backend.fragment.SessionFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.SessionFragment {
      var userId: String? = null
      var sessionToken: String? = null
      var expiresAt: DateTime? = null
      while (true) {
        // Indexes 0, 1 and 2 match RESPONSE_NAMES, and any other value ends the loop. For example,
        // input with userId and expiresAt but no sessionToken gets through the loop and fails when
        // the object is built.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
          // expiresAt is parsed by the DateTime adapter registered in customScalarAdapters.
          2 -> expiresAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException for a missing field.
      return com.backend.fragment.SessionFragment(
        userId = userId!!,
        sessionToken = sessionToken!!,
        expiresAt = expiresAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.SessionFragment
    ) {
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("sessionToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
      writer.name("expiresAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters,
          value.expiresAt)
    }

    val RESPONSE_NAMES: List<String> = listOf("userId", "sessionToken", "expiresAt")
  }
}
