/*
 * Gives the compiled selection tree for fetching one discovery user. The single non-null
 * discoveryUser field takes its userInfoId argument from the operation variable of the same name.
 * Its children are a non-null __typename and the DiscoveryUser fragment's selections, so the
 * fields are defined once in that fragment. The private typeSelections feeds __root, and only
 * __root is exposed.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.DiscoveryUserFragmentSelections
import com.backend.type.DiscoveryUser
import com.backend.type.GraphQLString

object GetDiscoveryUserQuerySelections {
    /**
     * Declared before __root on purpose: object initializers run in source order, and a later
     * declaration would still be null when __root is built.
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
     * The argument key is userInfoId, not id. A variable map that supplies only id leaves
     * CompiledVariable("userInfoId") without a value to resolve.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "discoveryUser",
            type = DiscoveryUser.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "userInfoId",
                value = CompiledVariable("userInfoId")
            ).build()
        )).selections(typeSelections).build()
    )
}
