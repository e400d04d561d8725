/*
 * Turns the variables of UnreadConversationsQuery into JSON name/value pairs inside an object the
 * caller has already opened; fromJson always throws, since these variables are only sent and never
 * parsed.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.backend.UnreadConversationsQuery

object UnreadConversationsQuery_VariablesAdapter : Adapter<UnreadConversationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnreadConversationsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnreadConversationsQuery
  ) {
    // An Absent limit is left out of the JSON, while Present(null) writes limit as null; present()
    // unwraps the Optional before the nullable Int adapter writes it.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
