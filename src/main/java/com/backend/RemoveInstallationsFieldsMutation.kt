/*
 * Defines a GraphQL mutation for Apollo Kotlin that sends a required id and an optional userId
 * flag and gets back one boolean. The instance's fields are written out as variables by the
 * variables adapter. The reply is parsed into Data by the response adapter, and rootField
 * describes the selected field tree under "data".
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.RemoveInstallationsFieldsMutation_ResponseAdapter
import com.backend.adapter.RemoveInstallationsFieldsMutation_VariablesAdapter
import com.backend.selections.RemoveInstallationsFieldsMutationSelections

data class RemoveInstallationsFieldsMutation(
  public val id: String,
  public val userId: Optional<Boolean?> = Optional.Absent,
) : Mutation<RemoveInstallationsFieldsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RemoveInstallationsFieldsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so it reads the surrounding JSON object.
   */
  override fun adapter(): Adapter<Data> = RemoveInstallationsFieldsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Mutation.type
    ).selections(RemoveInstallationsFieldsMutationSelections.__root).build()

  public data class Data(
    public val removeInstallationFields: Boolean,
  ) : Mutation.Data

  companion object {
    public const val OPERATION_ID: String =
        "a4114455a9aa998b36f122714035290d402e38d917e167385167c7b04f5d5412"

    /**
     * The backslashes keep $ literal, so the text holds real GraphQL variable names.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation RemoveInstallationsFields(\$id: String!, \$userId: Boolean) { removeInstallationFields(id: \$id, userId: \$userId) }"

    public const val OPERATION_NAME: String = "RemoveInstallationsFields"
  }
}
