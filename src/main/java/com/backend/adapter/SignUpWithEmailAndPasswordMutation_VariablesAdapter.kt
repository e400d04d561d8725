/*
 * Serializes the six sign-up variables in a fixed order, all written unconditionally, into an
 * object the caller has already opened; reading variables is unsupported and throws
 * IllegalStateException.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.SignUpWithEmailAndPasswordMutation
import com.backend.type.adapter.ProfileSettingsGender_ResponseAdapter
import org.joda.time.DateTime

object SignUpWithEmailAndPasswordMutation_VariablesAdapter : Adapter<SignUpWithEmailAndPasswordMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpWithEmailAndPasswordMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SignUpWithEmailAndPasswordMutation
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("birthday")
    // birthday is a custom DateTime scalar. The Joda DateTime value is written by whatever adapter
    // customScalarAdapters supplies for com.backend.type.DateTime.type, so that adapter must be
    // available for this call to serialize it.
    customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.birthday)
    writer.name("gender")
    // gender is written by ProfileSettingsGender_ResponseAdapter.
    ProfileSettingsGender_ResponseAdapter.toJson(writer, customScalarAdapters, value.gender)
  }
}
