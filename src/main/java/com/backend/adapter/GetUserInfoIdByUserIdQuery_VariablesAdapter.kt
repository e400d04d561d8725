/*
 * Writes the GetUserInfoIdByUserIdQuery variables as one userId string entry in an open JSON
 * object. Deserialization throws.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.GetUserInfoIdByUserIdQuery

object GetUserInfoIdByUserIdQuery_VariablesAdapter : Adapter<GetUserInfoIdByUserIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInfoIdByUserIdQuery {
    // These variables go only toward the server, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetUserInfoIdByUserIdQuery
  ) {
    // A user id "x1" yields "userId":"x1". Opening and closing the surrounding object is left to
    // the caller.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}
