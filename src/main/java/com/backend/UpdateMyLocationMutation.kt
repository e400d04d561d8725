/*
 * Defines the UpdateMyLocation GraphQL mutation for an Apollo client. An instance holds the
 * variables, and serializeVariables passes them to the variables adapter. adapter() returns the
 * response adapter, which turns the reply into Data. id(), document() and name() return the fixed
 * constants in the companion object, and rootField() describes the response root with its
 * selections.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateMyLocationMutation_ResponseAdapter
import com.backend.adapter.UpdateMyLocationMutation_VariablesAdapter
import com.backend.selections.UpdateMyLocationMutationSelections

/**
 * longitude and latitude are required, matching Float! in the document. The other three are
 * Optional: the Absent default leaves them unset, while a caller may still set a value or an
 * explicit null.
 */
data class UpdateMyLocationMutation(
  val longitude: Double,
  val latitude: Double,
  val countryCode: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent
) : Mutation<UpdateMyLocationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters): Unit {
    UpdateMyLocationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<UpdateMyLocationMutation.Data> =
      UpdateMyLocationMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.Companion.type
  ).selections(UpdateMyLocationMutationSelections.__root).build()

  data class Data(
    val updateMyLocation: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "7e732107792db500532aa559e005483c36f4aceedf6cd4a718d64691903b298e"

    /**
     * The backslashes stop Kotlin from reading each \$name as a string template, so the GraphQL
     * variable names stay in the text as written.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateMyLocation(\$longitude: Float!, \$latitude: Float!, \$countryCode: String, \$country: String, \$city: String) { updateMyLocation(longitude: \$longitude, latitude: \$latitude, countryCode: \$countryCode, country: \$country, city: \$city) }"

    const val OPERATION_NAME: String = "UpdateMyLocation"
  }
}
