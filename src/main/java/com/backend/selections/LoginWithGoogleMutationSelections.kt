/*
 * Compiled selection tree for the Google login mutation. The non-null loginWithGoogle field takes
 * two arguments, id and idToken, each bound to the operation variable of the same name. The field
 * nests __typename plus the Session fragment's selections, so the returned session's fields come
 * from that fragment. typeSelections is initialized first and then embedded in __root.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.SessionFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Session

object LoginWithGoogleMutationSelections {
    /**
     * Must stay above __root. Object properties initialize top to bottom, so __root would
     * otherwise capture a null child list.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Session",
            possibleTypes = listOf(
                "Session"
            )
        ).selections(SessionFragmentSelections.__root).build()
    )

    /**
     * Both arguments are variable references, so the call's variables must supply id and idToken.
     * For example, id = "u1" and idToken = "t" resolve as loginWithGoogle(id: "u1", idToken: "t").
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "loginWithGoogle",
            type = Session.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "id",
                value = CompiledVariable("id")
            ).build(),
            CompiledArgument.Builder(
                name = "idToken",
                value = CompiledVariable("idToken")
            ).build()
        )).selections(typeSelections).build()
    )
}
