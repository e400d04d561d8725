/*
 * Builds a GraphQL mutation that lifts a ban from the user identified by targetUserId, and whose
 * reply is a single Boolean. The Apollo runtime serializes targetUserId as the only variable,
 * sends the document or its id, and parses the reply with adapter() into Data.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UnbanUserMutation_ResponseAdapter
import com.backend.adapter.UnbanUserMutation_VariablesAdapter
import com.backend.selections.UnbanUserMutationSelections

public data class UnbanUserMutation(
  public val targetUserId: String,
) : Mutation<UnbanUserMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Hands the one property to the generated variables adapter, which writes it under the name
   * targetUserId that the document declares.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UnbanUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = UnbanUserMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(UnbanUserMutationSelections.__root)
  .build()

  /**
   * unbanUser is non-nullable, and the server's Boolean reply is stored here unchanged.
   */
  public data class Data(
    public val unbanUser: Boolean,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String = "20f984fff04f4464579e4d5b28b43626e8aaba4b64d9aa6811ccaa5cdd6a9730"

    public const val OPERATION_NAME: String = "UnbanUser"

    /**
     * The escaped dollar sign keeps the variable marker literal, so its name must stay matched
     * with the variables adapter's output.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation UnbanUser(\$targetUserId: String!) { unbanUser(targetUserId: \$targetUserId) }"
  }
}
