/*
 * Describes a GraphQL mutation that takes no variables and selects one Boolean field. id(),
 * document() and name() return the companion constants. adapter() parses the reply into Data, and
 * rootField() ties the root mutation type to the generated selections.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateLastLikedMeSeenAtMutation_ResponseAdapter
import com.backend.selections.UpdateLastLikedMeSeenAtMutationSelections

class UpdateLastLikedMeSeenAtMutation() : Mutation<UpdateLastLikedMeSeenAtMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The document declares no variables, so nothing is written here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't have variables
    }

    override fun adapter(): Adapter<Data> = UpdateLastLikedMeSeenAtMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.backend.type.Mutation.type
    )
    .selections(UpdateLastLikedMeSeenAtMutationSelections.__root)
    .build()

    data class Data(
        val updateLastLikedMeSeenAt: Boolean,
    ) : Mutation.Data

    /**
     * The class holds no state, so any two instances are equal. hashCode uses only the class, so
     * equal objects hash alike: two separately created instances give the same hash and count as
     * one set entry.
     */
    override fun equals(other: Any?): Boolean = other != null && this::class == other::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "2fa6b8fc2d1bf4eab90ed2f28211cd5a6f27ec2dbe714f420998d2ca10397547"

        // Recomputed on every read, though the text is always the same.
        val OPERATION_DOCUMENT: String
            get() = "mutation UpdateLastLikedMeSeenAt { updateLastLikedMeSeenAt }"

        const val OPERATION_NAME: String = "UpdateLastLikedMeSeenAt"
    }
}
