/*
 * Selection tree for the current user's info. The argument-free myUserInfo field nests __typename
 * and the UserInfo fragment's selections. typeSelections is assembled first and then embedded in
 * the public __root.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.UserInfoFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.UserInfo

object GetMyUserInfoQuerySelections {
    /**
     * Must stay above __root. Kotlin object initializers run in source order, and a later list
     * would be null at that point.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UserInfo",
            possibleTypes = listOf(
                "UserInfo"
            )
        ).selections(UserInfoFragmentSelections.__root).build()
    )

    /**
     * Has no arguments, so this tree is the same for every call regardless of variables.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "myUserInfo",
            type = UserInfo.type.notNull()
        ).selections(typeSelections).build()
    )
}
