/*
 * Builds a GraphQL mutation that unblocks the user whose info record is identified by
 * targetUserInfoId, and whose reply is a single Boolean. The Apollo runtime writes that one id as
 * a variable, sends the document or its id, and parses the reply with adapter() into Data.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UnblockUserMutation_ResponseAdapter
import com.backend.adapter.UnblockUserMutation_VariablesAdapter
import com.backend.selections.UnblockUserMutationSelections

public data class UnblockUserMutation(
  public val targetUserInfoId: String,
) : Mutation<UnblockUserMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which emits targetUserInfoId, the name the
   * document's argument expects.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UnblockUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = UnblockUserMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(UnblockUserMutationSelections.__root)
  .build()

  /**
   * unblockUser is non-nullable, so parsing relies on the server always returning a Boolean.
   */
  public data class Data(
    public val unblockUser: Boolean,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String = "8a529cdd1e01cdc33defdfd03f72cd768dcd40a889eacfb0e58d560ed1946442"

    public const val OPERATION_NAME: String = "UnblockUser"

    /**
     * The argument name differs from the unban mutation's, so callers must pass the info record id
     * here, not a user id.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation UnblockUser(\$targetUserInfoId: String!) { unblockUser(targetUserInfoId: \$targetUserInfoId) }"
  }
}
