package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateMobileNotificationSettingsMutation_ResponseAdapter
import com.backend.adapter.UpdateMobileNotificationSettingsMutation_VariablesAdapter
import com.backend.selections.UpdateMobileNotificationSettingsMutationSelections

/**
 * Holds three optional boolean flags sent as GraphQL variables, with the boolean reply read into
 * Data. serializeVariables hands the whole object to the variables adapter, and OPERATION_DOCUMENT
 * wraps the three variables into one input argument. Because it is a data class, two requests with
 * the same three Optional values are equal. Each flag defaults to Optional.Absent, a state
 * distinct from Present(null), so a caller can leave a setting out rather than send null.
 */
data class UpdateMobileNotificationSettingsMutation(
  val newPrivateMessageEnabled: Optional<Boolean?> = Optional.Absent,
  val newProfileVisitEnabled: Optional<Boolean?> = Optional.Absent,
  val newLikedMeEnabled: Optional<Boolean?> = Optional.Absent,
) : Mutation<UpdateMobileNotificationSettingsMutation.Data> {
  override fun adapter(): Adapter<UpdateMobileNotificationSettingsMutation.Data> = UpdateMobileNotificationSettingsMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Mutation.type)
    .selections(UpdateMobileNotificationSettingsMutationSelections.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes all three Optional properties from this instance; their names
    // must match the $-variables in OPERATION_DOCUMENT.
    UpdateMobileNotificationSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The boolean the server returns for updateMobileNotificationSettings.
   */
  data class Data(
    val updateMobileNotificationSettings: Boolean,
  ) : Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String = "c20660391a23d57cfe1983535e0521a9e4335b56603e35aa2c3af1c57d88aa15"

    const val OPERATION_NAME: String = "UpdateMobileNotificationSettings"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateMobileNotificationSettings(\$newPrivateMessageEnabled: Boolean, \$newProfileVisitEnabled: Boolean, \$newLikedMeEnabled: Boolean) { updateMobileNotificationSettings(input: { newPrivateMessageEnabled: \$newPrivateMessageEnabled newProfileVisitEnabled: \$newProfileVisitEnabled newLikedMeEnabled: \$newLikedMeEnabled } ) }"
  }
}
