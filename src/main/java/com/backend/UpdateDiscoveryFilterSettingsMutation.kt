/*
 * Updates the user's discovery filter with eight optional settings: distance, which genders to
 * show, an age range, and three enum filters. The variables adapter writes the flat Kotlin
 * properties, while the document packs them into one inline input object passed as the input
 * argument. The server's Boolean reply decodes into Data through the response adapter. rootField
 * anchors the selections at the Mutation type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateDiscoveryFilterSettingsMutation_ResponseAdapter
import com.backend.adapter.UpdateDiscoveryFilterSettingsMutation_VariablesAdapter
import com.backend.selections.UpdateDiscoveryFilterSettingsMutationSelections
import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus

/**
 * Each setting defaults to Optional.Absent, so a caller can change, say, only distance with
 * Optional.Present(50) and leave the rest not provided. Optional.Present(null) marks an explicit
 * null instead. Data-class equality covers all eight fields.
 */
data class UpdateDiscoveryFilterSettingsMutation(
  val distance: Optional<Int?> = Optional.Absent,
  val showMen: Optional<Boolean?> = Optional.Absent,
  val showWomen: Optional<Boolean?> = Optional.Absent,
  val minAge: Optional<Int?> = Optional.Absent,
  val maxAge: Optional<Int?> = Optional.Absent,
  val children: Optional<DiscoveryFilterSettingsChildren?> = Optional.Absent,
  val maritalStatus: Optional<DiscoveryFilterSettingsMaritalStatus?> = Optional.Absent,
  val lookingForRelationship: Optional<DiscoveryFilterSettingsLookingForRelationship?> = Optional.Absent
) : Mutation<UpdateDiscoveryFilterSettingsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands the eight Optional properties to the variables adapter, with this instance as the value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateDiscoveryFilterSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateDiscoveryFilterSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(UpdateDiscoveryFilterSettingsMutationSelections.__root).build()

  data class Data(
    val updateDiscoveryFilterSettings: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "37dc823aed47291464d51a5508f76409a1eb44946aa9b0295a873e616587c87c"

    /**
     * The document builds the input object from variables inside the operation. Under GraphQL
     * input coercion, an input field bound to a variable that was never supplied is treated as not
     * given rather than as null. \$ writes a literal dollar sign.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateDiscoveryFilterSettings(\$distance: Int, \$showMen: Boolean, \$showWomen: Boolean, \$minAge: Int, \$maxAge: Int, \$children: DiscoveryFilterSettingsChildren, \$maritalStatus: DiscoveryFilterSettingsMaritalStatus, \$lookingForRelationship: DiscoveryFilterSettingsLookingForRelationship) { updateDiscoveryFilterSettings(input: { distance: \$distance showMen: \$showMen showWomen: \$showWomen minAge: \$minAge maxAge: \$maxAge children: \$children maritalStatus: \$maritalStatus lookingForRelationship: \$lookingForRelationship } ) }"

    const val OPERATION_NAME: String = "UpdateDiscoveryFilterSettings"
  }
}
