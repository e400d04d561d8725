/*
 * Selection tree for the block check: one non-null Boolean field that takes targetUserInfoId from
 * the operation variable.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

object IsUserBlockedQuerySelections {
    /**
     * The key here is targetUserInfoId, not the targetUserId used by isUserBanned. Passing the ban
     * query's variable name leaves this argument without a value.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isUserBlocked",
            type = GraphQLBoolean.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "targetUserInfoId",
                value = CompiledVariable("targetUserInfoId")
            ).build()
        )).build()
    )
}
