/*
 * Describes a GraphQL mutation that updates discovery settings. The nine constructor properties
 * are its variables: serializeVariables passes this instance to the variables adapter, which
 * writes them as JSON. adapter() parses the reply into Data, which holds one Boolean. id(),
 * document() and name() return the companion constants, and rootField() pairs the root mutation
 * type with the generated selections. Every variable defaults to Optional.Absent, so a caller
 * passes only the settings it means to set.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateDiscoverySettingsMutation_ResponseAdapter
import com.backend.adapter.UpdateDiscoverySettingsMutation_VariablesAdapter
import com.backend.selections.UpdateDiscoverySettingsMutationSelections
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus

/**
 * Absent and Present(null) are different values, so data-class equality tells an omitted setting
 * apart from one explicitly set to null across all nine properties.
 */
data class UpdateDiscoverySettingsMutation(
    val discoveryEnabled: Optional<Boolean?> = Optional.Absent,
    val showMenEnabled: Optional<Boolean?> = Optional.Absent,
    val showWomenEnabled: Optional<Boolean?> = Optional.Absent,
    val showLastActiveAtEnabled: Optional<Boolean?> = Optional.Absent,
    val education: Optional<String?> = Optional.Absent,
    val occupation: Optional<String?> = Optional.Absent,
    val children: Optional<Boolean?> = Optional.Absent,
    val maritalStatus: Optional<DiscoverySettingsMaritalStatus?> = Optional.Absent,
    val lookingForRelationship: Optional<DiscoverySettingsLookingForRelationship?> = Optional.Absent,
) : Mutation<UpdateDiscoverySettingsMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole instance is handed over, so the adapter reads each Optional property itself.
        UpdateDiscoverySettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UpdateDiscoverySettingsMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.backend.type.Mutation.type
    )
    .selections(UpdateDiscoverySettingsMutationSelections.__root)
    .build()

    /**
     * The mutation selects only one field, and it is non-null, so a reply without that Boolean
     * cannot produce a Data.
     */
    data class Data(
        val updateDiscoverySettings: Boolean,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String = "6385610cce5aa04c90c074843a467eba16d95dfb0b16cd4550938cd9c98d5c9a"

        /**
         * Built again on each read. The ${'$'} escape yields a literal dollar sign, so the GraphQL
         * variable names are not read as Kotlin string templates. All nine variables are declared
         * nullable and are forwarded into one input object.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation UpdateDiscoverySettings(${'$'}discoveryEnabled: Boolean, ${'$'}showMenEnabled: Boolean, ${'$'}showWomenEnabled: Boolean, ${'$'}showLastActiveAtEnabled: Boolean, ${'$'}education: String, ${'$'}occupation: String, ${'$'}children: Boolean, ${'$'}maritalStatus: DiscoverySettingsMaritalStatus, ${'$'}lookingForRelationship: DiscoverySettingsLookingForRelationship) { updateDiscoverySettings(input: { discoveryEnabled: ${'$'}discoveryEnabled showMenEnabled: ${'$'}showMenEnabled showWomenEnabled: ${'$'}showWomenEnabled showLastActiveAtEnabled: ${'$'}showLastActiveAtEnabled education: ${'$'}education occupation: ${'$'}occupation children: ${'$'}children maritalStatus: ${'$'}maritalStatus lookingForRelationship: ${'$'}lookingForRelationship } ) }"

        const val OPERATION_NAME: String = "UpdateDiscoverySettings"
    }
}
