package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateMobileSettingsMutation_ResponseAdapter
import com.backend.adapter.UpdateMobileSettingsMutation_VariablesAdapter
import com.backend.selections.UpdateMobileSettingsMutationSelections

/**
 * Sends vibrationEnabled, ledEnabled and soundsEnabled as optional boolean variables and reads
 * back one boolean. Each value starts as Optional.Absent, so a caller sets only the settings it
 * wants to change, for example UpdateMobileSettingsMutation(ledEnabled = Optional.Present(false)).
 * serializeVariables passes the instance to the variables adapter. The document nests the
 * variables inside a single input argument.
 */
data class UpdateMobileSettingsMutation(
  val vibrationEnabled: Optional<Boolean?> = Optional.Absent,
  val ledEnabled: Optional<Boolean?> = Optional.Absent,
  val soundsEnabled: Optional<Boolean?> = Optional.Absent,
) : Mutation<UpdateMobileSettingsMutation.Data> {
  override fun adapter(): Adapter<UpdateMobileSettingsMutation.Data> = UpdateMobileSettingsMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Mutation.type)
    .selections(UpdateMobileSettingsMutationSelections.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the three properties as variables; their names must match those declared in
    // OPERATION_DOCUMENT.
    UpdateMobileSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The boolean the server returns for updateMobileSettings.
   */
  data class Data(
    val updateMobileSettings: Boolean,
  ) : Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * Identifies this operation by a fixed string, for use where the full document text is not
     * sent.
     */
    const val OPERATION_ID: String = "fd426520fa24794ccc8ba0785409915b2c5575ce4a7bddd98577cbcfb8a5f456"

    const val OPERATION_NAME: String = "UpdateMobileSettings"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateMobileSettings(\$vibrationEnabled: Boolean, \$ledEnabled: Boolean, \$soundsEnabled: Boolean) { updateMobileSettings(input: { vibrationEnabled: \$vibrationEnabled ledEnabled: \$ledEnabled soundsEnabled: \$soundsEnabled } ) }"
  }
}
