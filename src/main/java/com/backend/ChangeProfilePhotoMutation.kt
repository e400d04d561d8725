/*
 * Describes the ChangeProfilePhoto GraphQL mutation, whose single required string argument is
 * named id. The variables adapter writes that argument, and the response adapter reads the boolean
 * changeProfilePhoto result into Data. The operation's id(), name() and document() values all come
 * from the companion constants.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.ChangeProfilePhotoMutation_ResponseAdapter
import com.backend.adapter.ChangeProfilePhotoMutation_VariablesAdapter
import com.backend.selections.ChangeProfilePhotoMutationSelections
import java.io.IOException

data class ChangeProfilePhotoMutation(
  val id: String,
) : Mutation<ChangeProfilePhotoMutation.Data> {
  override fun adapter(): Adapter<Data> = ChangeProfilePhotoMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root "data" field on the Mutation type carries the selections used to parse the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Mutation.type)
        .selections(ChangeProfilePhotoMutationSelections.__root)
        .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the id property as the $id variable, which differs from the operation identifier
    // returned by id().
    ChangeProfilePhotoMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Data from the execution of this GraphQL operation
   */
  data class Data(
    val changeProfilePhoto: Boolean,
  ) : Mutation.Data

  companion object {
    /**
     * Fixed operation identifier returned by id(); it is unrelated to the mutation's id argument.
     */
    const val OPERATION_ID: String = "dea1d8ab5b03d6c59aa5f2e03f1272cdcfa069b8a09c83cfe151668ff7f0a288"

    /**
     * A getter rebuilds the string each time; the escaped $ keeps $id literal in the GraphQL text.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ChangeProfilePhoto(\$id: String!) { changeProfilePhoto(id: \$id) }"

    const val OPERATION_NAME: String = "ChangeProfilePhoto"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
}
