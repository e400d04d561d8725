/*
 * Writes the IsUserBannedQuery variables as one targetUserId string in an already opened JSON
 * object. Reading throws.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.IsUserBannedQuery

object IsUserBannedQuery_VariablesAdapter : Adapter<IsUserBannedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsUserBannedQuery {
    // Variables are write-only here, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IsUserBannedQuery
  ) {
    // The key is targetUserId, not the targetUserInfoId used by the blocked check. For example,
    // "u9" gives "targetUserId":"u9".
    writer.name("targetUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserId)
  }
}
