/*
 * Compiled selection tree for the current-user query. The root field me takes no arguments, so the
 * tree does not depend on any variables. Its children are __typename and the Me fragment's
 * selections, which typeSelections assembles before __root uses it.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.MeFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Me

object GetMeQuerySelections {
    /**
     * Must precede __root, because object properties initialize in declaration order and a later
     * one would still be null.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Me",
            possibleTypes = listOf(
                "Me"
            )
        ).selections(MeFragmentSelections.__root).build()
    )

    /**
     * No arguments() call here, unlike the id-based queries, so this root field resolves the same
     * way on every call.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "me",
            type = Me.type.notNull()
        ).selections(typeSelections).build()
    )
}
