/*
 * Defines the UpdateProfileSettings mutation, which can change gender and birthday and returns one
 * Boolean. A request is built from the data class, and the variables adapter writes it out. The
 * response adapter from adapter() decodes the reply into Data.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateProfileSettingsMutation_ResponseAdapter
import com.backend.adapter.UpdateProfileSettingsMutation_VariablesAdapter
import com.backend.selections.UpdateProfileSettingsMutationSelections
import com.backend.type.ProfileSettingsGender
import org.joda.time.DateTime

/**
 * Both fields default to Optional.Absent, so UpdateProfileSettingsMutation() with no arguments is
 * valid. Optional.Present(null) is different from Absent: it carries an explicit null, which the
 * nullable types in the document allow.
 */
data class UpdateProfileSettingsMutation(
  val gender: Optional<ProfileSettingsGender?> = Optional.Absent,
  val birthday: Optional<DateTime?> = Optional.Absent
) : Mutation<UpdateProfileSettingsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters): Unit {
    UpdateProfileSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<UpdateProfileSettingsMutation.Data> =
      UpdateProfileSettingsMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Mutation type, with its selections taken
   * from UpdateProfileSettingsMutationSelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.Companion.type
  ).selections(UpdateProfileSettingsMutationSelections.__root).build()

  data class Data(
    val updateProfileSettings: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "d81afa16f6b6cb669e7c9a81fd9a0430100f9ef4b00a5867323a10ecfbe36a60"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateProfileSettings(\$gender: ProfileSettingsGender, \$birthday: DateTime) { updateProfileSettings(input: { gender: \$gender birthday: \$birthday } ) }"

    const val OPERATION_NAME: String = "UpdateProfileSettings"
  }
}
