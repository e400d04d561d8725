/*
 * Converts the createMatch mutation's response, whose data is one Boolean field named createMatch,
 * between JSON and a Data object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateMatchMutation

object CreateMatchMutation_ResponseAdapter {
  @Suppress("unused")

  object Data : Adapter<CreateMatchMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createMatch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateMatchMutation.Data {
      var createMatch: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each match assigns createMatch, so a later value replaces an earlier one; any other
          // result from selectName ends the loop.
          0 -> createMatch = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If createMatch was never read, the !! throws a NullPointerException.
      return CreateMatchMutation.Data(
        createMatch = createMatch!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CreateMatchMutation.Data) {
      writer.name("createMatch")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.createMatch)
    }
  }
}
