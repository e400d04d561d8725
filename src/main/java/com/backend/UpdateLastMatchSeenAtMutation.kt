/*
 * Describes a GraphQL mutation with no variables whose reply is a single Boolean. The companion
 * constants back id(), document() and name(). adapter() turns the reply into Data, and rootField()
 * links the root mutation type to the generated selections.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateLastMatchSeenAtMutation_ResponseAdapter
import com.backend.selections.UpdateLastMatchSeenAtMutationSelections

class UpdateLastMatchSeenAtMutation() : Mutation<UpdateLastMatchSeenAtMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The operation has no variables, so the writer is left untouched.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't have variables
    }

    override fun adapter(): Adapter<Data> = UpdateLastMatchSeenAtMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.backend.type.Mutation.type
    )
    .selections(UpdateLastMatchSeenAtMutationSelections.__root)
    .build()

    data class Data(
        val updateLastMatchSeenAt: Boolean,
    ) : Mutation.Data

    /**
     * Without fields, every instance is equal to every other instance of this class. hashCode
     * depends only on the class to stay consistent with that, so two new instances are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean = other != null && this::class == other::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "f48360cd79837127eff8e74f3ee5f6769dbe38f0e286919d52429f961955d99a"

        // A getter, so the string is produced again on each access.
        val OPERATION_DOCUMENT: String
            get() = "mutation UpdateLastMatchSeenAt { updateLastMatchSeenAt }"

        const val OPERATION_NAME: String = "UpdateLastMatchSeenAt"
    }
}
