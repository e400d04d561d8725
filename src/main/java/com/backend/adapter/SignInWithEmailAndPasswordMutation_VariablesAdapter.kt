/*
 * Writes the email and password variables of the sign-in mutation, both as required strings;
 * reading variables is unsupported and throws IllegalStateException.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.SignInWithEmailAndPasswordMutation

object SignInWithEmailAndPasswordMutation_VariablesAdapter : Adapter<SignInWithEmailAndPasswordMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInWithEmailAndPasswordMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SignInWithEmailAndPasswordMutation
  ) {
    // Fields go into an object the caller has already opened, email before password, with no null
    // handling, since StringAdapter takes non-null strings.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }
}
