/*
 * Writes the single required accessToken argument of ValidateFacebookUserMutation as a JSON string
 * pair into an object the caller has opened.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.ValidateFacebookUserMutation

object ValidateFacebookUserMutation_VariablesAdapter : Adapter<ValidateFacebookUserMutation> {
  /**
   * Reading variables back is not supported; any call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateFacebookUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValidateFacebookUserMutation
  ) {
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
  }
}
