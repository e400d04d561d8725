/*
 * Writes the required sessionToken argument of ValidateSessionQuery as one JSON string pair; the
 * enclosing object is opened and closed by the caller.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.ValidateSessionQuery

object ValidateSessionQuery_VariablesAdapter : Adapter<ValidateSessionQuery> {
  /**
   * Variables are never parsed, so this always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateSessionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValidateSessionQuery
  ) {
    writer.name("sessionToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
  }
}
