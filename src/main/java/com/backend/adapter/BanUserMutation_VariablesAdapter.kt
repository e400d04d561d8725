/*
 * Writes BanUserMutation's variables into the request JSON: one string field, targetUserId.
 * Reading is refused, because variables only travel from client to server.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.BanUserMutation

object BanUserMutation_VariablesAdapter : Adapter<BanUserMutation> {
  /**
   * Variables never arrive in a response, so decoding throws instead of building a partial object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BanUserMutation,
  ) {
    // No beginObject is called here: the caller owns the enclosing JSON object, and this only
    // appends the name and then its value.
    writer.name("targetUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserId)
  }
}
