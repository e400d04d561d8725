/*
 * Describes a GraphQL mutation that sends one access token and reads back a single Boolean. Apollo
 * writes the token through serializeVariables, sends the text from document(), and parses the
 * reply into Data through adapter(), guided by the field tree built in rootField().
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.ValidateFacebookUserMutation_ResponseAdapter
import com.backend.adapter.ValidateFacebookUserMutation_VariablesAdapter
import com.backend.selections.ValidateFacebookUserMutationSelections

data class ValidateFacebookUserMutation(val accessToken: String) : Mutation<ValidateFacebookUserMutation.Data> {
  /**
   * obj() wraps the generated Data adapter so that it reads the response as one JSON object.
   */
  override fun adapter(): Adapter<Data> = ValidateFacebookUserMutation_ResponseAdapter.Data.obj()
  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField  = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(ValidateFacebookUserMutationSelections.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter receives this instance, and from it reads accessToken.
    ValidateFacebookUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(val validateFacebookUser: Boolean) : Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * ${'$'} puts a literal dollar sign in the text, so Kotlin does not read $accessToken as
     * string interpolation.
     */
    val OPERATION_DOCUMENT: String =
        "mutation ValidateFacebookUser(${'$'}accessToken: String!) { validateFacebookUser(accessToken: ${'$'}accessToken) }"

    const val OPERATION_ID: String = "576ade86a67bdcd1af8b488a35774f38899c52dd8e3f0d24b4b3b5118653839b"

    const val OPERATION_NAME: String = "ValidateFacebookUser"
  }
}
