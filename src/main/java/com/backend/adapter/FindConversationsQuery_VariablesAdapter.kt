/*
 * Writes the conversations query's variables as JSON name/value pairs and refuses to read them
 * back.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.backend.FindConversationsQuery
import com.backend.type.DateTime

public object FindConversationsQuery_VariablesAdapter : Adapter<FindConversationsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FindConversationsQuery {
    // Variables are only ever serialized, so reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindConversationsQuery,
  ) {
    // Absent optionals emit no key at all: with limit = Optional.Absent no "limit" appears, while
    // Optional.Present(null) writes "limit": null.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
    // "newer" is not optional and is written on every call.
    writer.name("newer")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.newer)
    if (value.lastMessageReceivedAt is Optional.Present) {
      writer.name("lastMessageReceivedAt")
      // The DateTime scalar adapter comes from customScalarAdapters, and nullable().present() lets
      // a Present(null) write a JSON null.
      customScalarAdapters.responseAdapterFor<org.joda.time.DateTime>(DateTime.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.lastMessageReceivedAt)
    }
  }
}
