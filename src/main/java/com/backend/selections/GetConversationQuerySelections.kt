/*
 * Describes the selection tree of the conversation query as Apollo compiled selections. The tree
 * has one non-null conversation field whose id argument is bound to the operation's id variable.
 * Under that field sit a non-null __typename and the Conversation fragment's selections, so the
 * shared fragment's fields are reused instead of being listed again here. typeSelections is built
 * first and is then nested into __root, which is the only public entry.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.ConversationFragmentSelections
import com.backend.type.Conversation
import com.backend.type.GraphQLString

object GetConversationQuerySelections {
    /**
     * Must stay declared above __root. Object properties initialize from top to bottom, so if this
     * list came later, __root would read it as null while being built.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Conversation",
            possibleTypes = listOf(
                "Conversation"
            )
        ).selections(ConversationFragmentSelections.__root).build()
    )

    /**
     * The argument's name is what the server field receives. The CompiledVariable name is looked
     * up among the operation's variables, so with id = "c1" the field resolves as conversation(id:
     * "c1").
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "conversation",
            type = Conversation.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "id",
                value = CompiledVariable("id")
            ).build()
        )).selections(typeSelections).build()
    )
}
