/*
 * Builds a GraphQL mutation that creates an account from an email, password, first and last name,
 * birthday and gender, and returns a session. The Apollo runtime takes name(), document() or id()
 * from this object and writes the six properties as variables through serializeVariables. It then
 * parses the reply with adapter() into Data, which holds the session's userId, sessionToken and
 * expiresAt.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.SignUpWithEmailAndPasswordMutation_ResponseAdapter
import com.backend.adapter.SignUpWithEmailAndPasswordMutation_VariablesAdapter
import com.backend.fragment.SessionFragment
import com.backend.selections.SignUpWithEmailAndPasswordMutationSelections
import com.backend.type.ProfileSettingsGender
import org.joda.time.DateTime

public data class SignUpWithEmailAndPasswordMutation(
  public val email: String,
  public val password: String,
  public val firstName: String,
  public val lastName: String,
  public val birthday: DateTime,
  public val gender: ProfileSettingsGender,
) : Mutation<SignUpWithEmailAndPasswordMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter and passes customScalarAdapters along, so the
   * DateTime birthday can only be encoded if the client has an adapter registered for that scalar.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = SignUpWithEmailAndPasswordMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = SignUpWithEmailAndPasswordMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the response shape under the "data" root with the generated selection tree, so the
   * runtime knows which fields to expect.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(SignUpWithEmailAndPasswordMutationSelections.__root)
  .build()

  public data class Data(
    public val signUpWithEmailAndPassword: SignUpWithEmailAndPassword,
  ) : Mutation.Data

  /**
   * __typename is requested alongside the fragment spread, and sessionFragment holds the Session
   * fields that the spread selects.
   */
  public data class SignUpWithEmailAndPassword(
    public val __typename: String,
    public val sessionFragment: SessionFragment,
  )

  public companion object {
    public const val OPERATION_ID: String = "bc931f9f30e57bf5db844330551a25ed2f92d6bc4e77f7d35271b546c651e9d0"

    public const val OPERATION_NAME: String = "SignUpWithEmailAndPassword"

    /**
     * The escaped dollar signs keep the GraphQL variable markers literal, and the SessionFragment
     * definition is appended so the spread in the operation resolves.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation SignUpWithEmailAndPassword(\$email: String!, \$password: String!, \$firstName: String!, \$lastName: String!, \$birthday: DateTime!, \$gender: ProfileSettingsGender!) { signUpWithEmailAndPassword(email: \$email, password: \$password, firstName: \$firstName, lastName: \$lastName, birthday: \$birthday, gender: \$gender) { __typename ...SessionFragment } }  fragment SessionFragment on Session { userId sessionToken expiresAt }"
  }
}
