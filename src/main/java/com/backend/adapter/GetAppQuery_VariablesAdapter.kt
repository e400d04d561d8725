/*
 * Writes the GetAppQuery variables as a single androidIdentifier string entry in the JSON object
 * the caller has opened. Parsing is refused.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.GetAppQuery

object GetAppQuery_VariablesAdapter : Adapter<GetAppQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppQuery {
    // Variables are only sent, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetAppQuery
  ) {
    // The identifier is written as given. For example, "abc" becomes "androidIdentifier":"abc".
    writer.name("androidIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.androidIdentifier)
  }
}
