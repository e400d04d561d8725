/*
 * Writes the IsUserBlockedQuery variables as a single targetUserInfoId string entry in the
 * caller's open JSON object. Decoding is rejected.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.IsUserBlockedQuery

object IsUserBlockedQuery_VariablesAdapter : Adapter<IsUserBlockedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsUserBlockedQuery {
    // This type is used only as input, so reading it throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IsUserBlockedQuery
  ) {
    // A target "u9" is written as "targetUserInfoId":"u9". The caller must begin the object before
    // this call and end it after.
    writer.name("targetUserInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserInfoId)
  }
}
