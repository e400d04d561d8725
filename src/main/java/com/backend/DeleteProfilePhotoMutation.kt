/*
 * Describes one GraphQL mutation that deletes a profile photo by id. The instance carries only the
 * id variable, which serializeVariables writes through the variables adapter. adapter() reads the
 * reply into Data, whose single Boolean holds the deleteProfilePhoto result. id(), name() and
 * document() just return the companion constants, so every instance sends the same operation text
 * and instances differ only in id.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.DeleteProfilePhotoMutation_ResponseAdapter
import com.backend.adapter.DeleteProfilePhotoMutation_VariablesAdapter
import com.backend.selections.DeleteProfilePhotoMutationSelections

data class DeleteProfilePhotoMutation(
  public val id: String,
) : Mutation<DeleteProfilePhotoMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    // The id property becomes the $id variable, which the document declares as String!.
    DeleteProfilePhotoMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      DeleteProfilePhotoMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Mutation.type)
      .selections(DeleteProfilePhotoMutationSelections.__root)
      .build()

  public companion object {
    public const val OPERATION_ID: String =
        "8b715a30c5e39d445ed2c03a16544c5716a94b4a28d7b01983ae37f97c14b59e"

    public const val OPERATION_NAME: String = "DeleteProfilePhoto"

    // ${'$'} inserts a literal dollar sign, so the server receives $id as a GraphQL variable
    // instead of Kotlin treating it as a string template.
    public val OPERATION_DOCUMENT: String
      get() = "mutation DeleteProfilePhoto(${'$'}id: String!) { deleteProfilePhoto(id: ${'$'}id) }"
  }

  /**
   * deleteProfilePhoto is selected with no sub-fields, so the whole result is this one scalar
   * flag.
   */
  public data class Data(
    public val deleteProfilePhoto: Boolean,
  ) : Mutation.Data
}
