/*
 * Selection tree for liking a feed post. The single non-null Boolean field takes feedPostId from
 * the operation variables, and it is defined here as a query selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

object LikeFeedPostQuerySelections {
    /**
     * The Boolean scalar result has no subselections. The name feedPostId must match the operation
     * variable for CompiledVariable to resolve.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "likeFeedPost",
            type = GraphQLBoolean.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "feedPostId",
                value = CompiledVariable("feedPostId")
            ).build()
        )).build()
    )
}
