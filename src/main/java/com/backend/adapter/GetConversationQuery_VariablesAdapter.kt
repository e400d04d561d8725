/*
 * Writes the one id variable of GetConversationQuery as a string in the caller's open JSON object.
 * Reading it back throws.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.GetConversationQuery

object GetConversationQuery_VariablesAdapter : Adapter<GetConversationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConversationQuery {
    // This input type is never deserialized, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetConversationQuery
  ) {
    // The key is plain "id". For example, "c1" writes "id":"c1", and the caller closes the object
    // afterwards.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
