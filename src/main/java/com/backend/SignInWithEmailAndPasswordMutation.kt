/*
 * Describes a GraphQL mutation that signs in with an email and password and returns a session. The
 * variables adapter writes the two credentials, and the response adapter reads the reply into
 * Data, whose one field holds a SessionFragment with user id, session token and expiry. The
 * document text, selections and adapters must agree on these fields.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.SignInWithEmailAndPasswordMutation_ResponseAdapter
import com.backend.adapter.SignInWithEmailAndPasswordMutation_VariablesAdapter
import com.backend.fragment.SessionFragment
import com.backend.selections.SignInWithEmailAndPasswordMutationSelections
import java.io.IOException

/**
 * Both values map to required String! variables in the document; nothing here checks their format.
 */
data class SignInWithEmailAndPasswordMutation(
  val email: String,
  val password: String,
) : Mutation<SignInWithEmailAndPasswordMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands this instance to the variables adapter, which writes email and password; an
    // IOException from the writer reaches the caller.
    SignInWithEmailAndPasswordMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SignInWithEmailAndPasswordMutation_ResponseAdapter.Data.obj()

  /**
   * Builds a new field on each call, typed as the schema's Mutation and carrying the root
   * selections that guide reading the reply.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.backend.type.Mutation.type
    )
    .selections(SignInWithEmailAndPasswordMutationSelections.__root)
    .build()

  data class Data(
    val signInWithEmailAndPassword: SignInWithEmailAndPassword,
  ) : Mutation.Data

  data class SignInWithEmailAndPassword(
    val __typename: String,
    val sessionFragment: SessionFragment,
  )

  companion object {
    const val OPERATION_ID: String = "2253cc89e3711a0644d1f49e58f8b4f6dce9e6fcd74da6056da5fea22697633a"

    /**
     * Only SessionFragment is appended, as it is the one fragment the selection spreads; ${'$'}
     * keeps the dollar signs literal.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SignInWithEmailAndPassword(${'$'}email: String!, ${'$'}password: String!) { signInWithEmailAndPassword(email: ${'$'}email, password: ${'$'}password) { __typename ...SessionFragment } }  fragment SessionFragment on Session { userId sessionToken expiresAt }"

    const val OPERATION_NAME: String = "SignInWithEmailAndPassword"
  }
}
