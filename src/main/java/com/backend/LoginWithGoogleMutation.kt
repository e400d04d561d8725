/*
 * Describes the LoginWithGoogle GraphQL mutation, which sends an id and an idToken and receives
 * session details. serializeVariables writes both constructor values as variables, and document()
 * supplies the mutation text with the SessionFragment definition appended. adapter() parses the
 * response into Data, which nests a LoginWithGoogle object holding __typename and the fragment's
 * userId, sessionToken and expiresAt. rootField() roots the selections at the Mutation type rather
 * than Query.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.LoginWithGoogleMutation_ResponseAdapter
import com.backend.adapter.LoginWithGoogleMutation_VariablesAdapter
import com.backend.fragment.SessionFragment
import com.backend.selections.LoginWithGoogleMutationSelections
import java.io.IOException

/**
 * Both values are required Strings, and they match $id and $idToken in the document.
 */
data class LoginWithGoogleMutation(
  val id: String,
  val idToken: String
) : Mutation<LoginWithGoogleMutation.Data> {
  override fun adapter(): Adapter<Data> = LoginWithGoogleMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.backend.type.Mutation.type
    )
    .selections(LoginWithGoogleMutationSelections.__root)
    .build()

  /**
   * Writes id and idToken as JSON variables using the supplied custom scalar adapters.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      LoginWithGoogleMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val loginWithGoogle: LoginWithGoogle
  ) : Mutation.Data

  /**
   * Holds the __typename and the SessionFragment fields parsed from the same loginWithGoogle
   * object in the response.
   */
  data class LoginWithGoogle(
    val __typename: String,
    val sessionFragment: SessionFragment
  )

  /**
   * The document is an ordinary string, so ${'$'} keeps the variables from being read as
   * templates. The fragment definition follows the operation so that the spread ...SessionFragment
   * resolves.
   */
  companion object {
    const val OPERATION_ID: String =
        "1c212b479528cd25a2433046921e8560ccd2391323d9f2f370920bac98506e23"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation LoginWithGoogle($id: String!, $idToken: String!) {
     *   loginWithGoogle(id: $id, idToken: $idToken) {
     *     __typename
     *     ...SessionFragment
     *   }
     * }
     *
     * fragment SessionFragment on Session {
     *   userId
     *   sessionToken
     *   expiresAt
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LoginWithGoogle(${'$'}id: String!, ${'$'}idToken: String!) { loginWithGoogle(id: ${'$'}id, idToken: ${'$'}idToken) { __typename ...SessionFragment } }  fragment SessionFragment on Session { userId sessionToken expiresAt }"

    const val OPERATION_NAME: String = "LoginWithGoogle"
  }
}
