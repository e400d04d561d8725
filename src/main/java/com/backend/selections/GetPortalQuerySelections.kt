/*
 * Selection tree for the portal query. The portal field takes no arguments and nests __typename
 * plus the Portal fragment's selections. typeSelections must be initialized before __root, which
 * exposes the tree.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.PortalFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Portal

object GetPortalQuerySelections {
    /**
     * Placed before __root because object initializers run in declaration order, so a later list
     * would be read as null.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Portal",
            possibleTypes = listOf(
                "Portal"
            )
        ).selections(PortalFragmentSelections.__root).build()
    )

    /**
     * No arguments() call, so resolving this field never depends on operation variables.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "portal",
            type = Portal.type.notNull()
        ).selections(typeSelections).build()
    )
}
