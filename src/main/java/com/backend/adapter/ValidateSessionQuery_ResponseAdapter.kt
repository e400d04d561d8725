/*
 * Reads and writes the JSON data of the validateSession query as ValidateSessionQuery.Data,
 * holding one Boolean parsed by BooleanAdapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.ValidateSessionQuery

object ValidateSessionQuery_ResponseAdapter {
  object Data : com.apollographql.apollo3.api.Adapter<ValidateSessionQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("validateSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ValidateSessionQuery.Data {
      var _validateSession: Boolean? = null
      // Loops until selectName reports no more names; names not in RESPONSE_NAMES are skipped, and
      // a repeated validateSession overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _validateSession = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ValidateSessionQuery.Data(
        validateSession = _validateSession!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ValidateSessionQuery.Data
    ) {
      // Writes only the name and value, so the caller must already have begun the enclosing JSON
      // object.
      writer.name("validateSession")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.validateSession)
    }
  }
}
