/*
 * Describes the single-message query as compiled selections. The non-null message field binds its
 * id argument to the operation's id variable. It nests __typename and the Message fragment's
 * selections, so the message fields come from that fragment. typeSelections is declared ahead of
 * __root, which is the exposed tree.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.MessageFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Message

object GetMessageQuerySelections {
    /**
     * Ordering matters: object initializers run top to bottom, so this list has to exist before
     * __root references it.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Message",
            possibleTypes = listOf(
                "Message"
            )
        ).selections(MessageFragmentSelections.__root).build()
    )

    /**
     * With id = "m1" in the variables, CompiledVariable("id") resolves so that the field reads
     * message(id: "m1").
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "message",
            type = Message.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "id",
                value = CompiledVariable("id")
            ).build()
        )).selections(typeSelections).build()
    )
}
