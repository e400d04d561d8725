/*
 * Selection tree for the ban check: a single non-null Boolean field whose targetUserId argument
 * comes from the operation variable of the same name.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

object IsUserBannedQuerySelections {
    /**
     * The result is a scalar, so build() follows arguments() directly with no child selections.
     * The variables must supply targetUserId.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isUserBanned",
            type = GraphQLBoolean.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "targetUserId",
                value = CompiledVariable("targetUserId")
            ).build()
        )).build()
    )
}
