/*
 * Writes the variables of a FindMessagesQuery as JSON fields for the request; reading variables
 * back is not supported.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.backend.FindMessagesQuery
import com.backend.type.DateTime

// Variable adapters used by FindMessagesQuery.
object FindMessagesQuery_VariablesAdapter : Adapter<FindMessagesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindMessagesQuery {
    // Variables only go out to the server, so any attempt to parse them throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindMessagesQuery,
  ) {
    // conversationId, newer and types are written on every call, in this order.
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)

    writer.name("newer")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.newer)

    writer.name("types")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.types)
    // Optional.Absent leaves the key out; Optional.Present(null) writes an explicit null;
    // Present(20) writes limit as 20.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.lastMessageCreatedAt is Optional.Present) {
      writer.name("lastMessageCreatedAt")
      // The JSON form of DateTime comes from the adapter registered for that type in
      // customScalarAdapters.
      customScalarAdapters.responseAdapterFor<org.joda.time.DateTime>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.lastMessageCreatedAt)
    }
  }
}
