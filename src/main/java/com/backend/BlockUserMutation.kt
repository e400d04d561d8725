/*
 * Describes the BlockUser GraphQL mutation, which takes one required string, targetUserInfoId. The
 * variables adapter serializes the data class field into the request's variables. The response
 * adapter reads the single boolean blockUser field into Data.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.BlockUserMutation_ResponseAdapter
import com.backend.adapter.BlockUserMutation_VariablesAdapter
import com.backend.selections.BlockUserMutationSelections
import java.io.IOException

data class BlockUserMutation(
  val targetUserInfoId: String,
) : Mutation<BlockUserMutation.Data> {
  override fun adapter(): Adapter<Data> = BlockUserMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the root "data" field on the Mutation type, using the selections that the response
   * adapter expects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Mutation.type)
        .selections(BlockUserMutationSelections.__root)
        .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable name sent, targetUserInfoId, must match the $targetUserInfoId declared in
    // OPERATION_DOCUMENT.
    BlockUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Data from the execution of this GraphQL operation
   */
  data class Data(
    val blockUser: Boolean,
  ) : Mutation.Data

  companion object {
    /**
     * Fixed identifier returned by id() for this operation.
     */
    const val OPERATION_ID: String = "268e2ba3fad8be45436c15255be8b5e7c586ee75e8445fdc8e22adac5a745140"

    /**
     * Built on each access by a getter; the escaped $ keeps the GraphQL variable syntax literal.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation BlockUser(\$targetUserInfoId: String!) { blockUser(targetUserInfoId: \$targetUserInfoId) }"

    const val OPERATION_NAME: String = "BlockUser"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
}
