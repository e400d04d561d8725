/*
 * Registers or updates an app installation on the server by sending up to fifteen optional string
 * variables. Only values wrapped in Optional.Present count as provided. The variables adapter
 * writes the properties, and the reply is decoded into Data, whose SaveInstallation carries the
 * typename and the InstallationFragment fields id, createdAt and updatedAt. The document appends
 * the InstallationFragment definition so that the server can resolve the spread. rootField anchors
 * the selections at the Mutation type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.SaveInstallationMutation_ResponseAdapter
import com.backend.adapter.SaveInstallationMutation_VariablesAdapter
import com.backend.fragment.InstallationFragment
import com.backend.selections.SaveInstallationMutationSelections

/**
 * Every property defaults to Optional.Absent, so a caller can set any subset, for example only
 * deviceToken through Optional.Present. Data-class equality compares all fifteen properties. The
 * property id is a variable and is separate from the id() method, which returns OPERATION_ID.
 */
data class SaveInstallationMutation(
  val id: Optional<String?> = Optional.Absent,
  val appId: Optional<String?> = Optional.Absent,
  val appIdentifier: Optional<String?> = Optional.Absent,
  val appName: Optional<String?> = Optional.Absent,
  val appVersion: Optional<String?> = Optional.Absent,
  val deviceId: Optional<String?> = Optional.Absent,
  val deviceToken: Optional<String?> = Optional.Absent,
  val deviceType: Optional<String?> = Optional.Absent,
  val installationId: Optional<String?> = Optional.Absent,
  val localeIdentifier: Optional<String?> = Optional.Absent,
  val portalId: Optional<String?> = Optional.Absent,
  val pushType: Optional<String?> = Optional.Absent,
  val rawReferrer: Optional<String?> = Optional.Absent,
  val timeZone: Optional<String?> = Optional.Absent,
  val userId: Optional<String?> = Optional.Absent
) : Mutation<SaveInstallationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Block body with the same effect as an expression body: the variables adapter writes the
   * properties from this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SaveInstallationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SaveInstallationMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(SaveInstallationMutationSelections.__root).build()

  data class Data(
    val saveInstallation: SaveInstallation
  ) : Mutation.Data

  /**
   * __typename is selected beside the fragment spread, and installationFragment holds the
   * fragment's id, createdAt and updatedAt.
   */
  data class SaveInstallation(
    val __typename: String,
    val installationFragment: InstallationFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "915da3b20195d45a8f2ac859eb92c5001389bd5d719571598107ca08747ae077"

    /**
     * A getter with no backing field returns the string literal on each access. The escaped \$
     * puts a literal dollar before each variable name, just as ${'$'} does in other operations.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SaveInstallation(\$id: String, \$appId: String, \$appIdentifier: String, \$appName: String, \$appVersion: String, \$deviceId: String, \$deviceToken: String, \$deviceType: String, \$installationId: String, \$localeIdentifier: String, \$portalId: String, \$pushType: String, \$rawReferrer: String, \$timeZone: String, \$userId: String) { saveInstallation(id: \$id, appId: \$appId, appIdentifier: \$appIdentifier, appName: \$appName, appVersion: \$appVersion, deviceId: \$deviceId, deviceToken: \$deviceToken, deviceType: \$deviceType, installationId: \$installationId, localeIdentifier: \$localeIdentifier, portalId: \$portalId, pushType: \$pushType, rawReferrer: \$rawReferrer, timeZone: \$timeZone, userId: \$userId) { __typename ...InstallationFragment } }  fragment InstallationFragment on Installation { id createdAt updatedAt }"

    const val OPERATION_NAME: String = "SaveInstallation"
  }
}
