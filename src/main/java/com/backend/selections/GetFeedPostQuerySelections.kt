/*
 * Models the feed post query as Apollo compiled selections. One non-null feedPost field takes its
 * id from the operation variable. That field nests __typename and the FeedPost fragment's
 * selections, so the fields come from the shared fragment. typeSelections is initialized first so
 * that __root, the public tree, can embed it.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.FeedPostFragmentSelections
import com.backend.type.FeedPost
import com.backend.type.GraphQLString

object GetFeedPostQuerySelections {
    /**
     * Keep this above __root. Kotlin runs object property initializers top to bottom, and a
     * reordering would make __root capture null.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FeedPost",
            possibleTypes = listOf(
                "FeedPost"
            )
        ).selections(FeedPostFragmentSelections.__root).build()
    )

    /**
     * The id argument is a variable reference, not a literal, so one compiled tree serves every
     * post id passed at call time.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "feedPost",
            type = FeedPost.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "id",
                value = CompiledVariable("id")
            ).build()
        )).selections(typeSelections).build()
    )
}
