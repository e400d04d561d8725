/*
 * Puts ChangeProfilePhotoMutation's single variable, id, into the request JSON as a string. The
 * reverse direction throws, because variables are never decoded.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.ChangeProfilePhotoMutation

object ChangeProfilePhotoMutation_VariablesAdapter : Adapter<ChangeProfilePhotoMutation> {
  /**
   * Decoding variables is never needed, so any call fails immediately.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeProfilePhotoMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChangeProfilePhotoMutation,
  ) {
    // Writes only the name and value: opening and closing the surrounding object is left to the
    // caller.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
