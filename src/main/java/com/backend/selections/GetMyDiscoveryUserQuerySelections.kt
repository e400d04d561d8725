/*
 * Compiled selection tree for the caller's own discovery user. myDiscoveryUser takes no argument.
 * It reuses the same DiscoveryUser fragment selections as the lookup by userInfoId, so both
 * queries select identical fields. typeSelections is built before __root.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.DiscoveryUserFragmentSelections
import com.backend.type.DiscoveryUser
import com.backend.type.GraphQLString

object GetMyDiscoveryUserQuerySelections {
    /**
     * Declared first because object properties initialize in order, so __root would otherwise
     * capture null.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DiscoveryUser",
            possibleTypes = listOf(
                "DiscoveryUser"
            )
        ).selections(DiscoveryUserFragmentSelections.__root).build()
    )

    /**
     * Unlike discoveryUser, this root field has no arguments, so no variables are needed to
     * resolve it.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "myDiscoveryUser",
            type = DiscoveryUser.type.notNull()
        ).selections(typeSelections).build()
    )
}
