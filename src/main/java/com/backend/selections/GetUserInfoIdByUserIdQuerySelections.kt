/*
 * Compiled selection tree that maps a user id to its user info id. userInfoByUserId takes userId
 * from the operation variable and selects only the non-null id field. No fragment or __typename is
 * selected, so only that one id comes back.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLString
import com.backend.type.UserInfo

object GetUserInfoIdByUserIdQuerySelections {
    /**
     * Only the UserInfo's id is selected, and its type is GraphQLString. It must be declared
     * before __root because object properties initialize top to bottom.
     */
    private val idSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * The argument key and the variable are both userId, so the variables must supply userId for
     * CompiledVariable to resolve.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "userInfoByUserId",
            type = UserInfo.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "userId",
                value = CompiledVariable("userId")
            ).build()
        )).selections(idSelections).build()
    )
}
