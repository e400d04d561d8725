/*
 * Writes the GetDiscoveryUserQuery variables as one userInfoId string entry in the JSON object the
 * caller has opened. Decoding is rejected.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.GetDiscoveryUserQuery

object GetDiscoveryUserQuery_VariablesAdapter : Adapter<GetDiscoveryUserQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDiscoveryUserQuery {
    // These variables are write-only, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetDiscoveryUserQuery
  ) {
    // A value "u3" produces "userInfoId":"u3". The caller must begin the object before this call
    // and end it after.
    writer.name("userInfoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userInfoId)
  }
}
