/*
 * Describes, as Apollo compiled selections, the deleteConversation mutation: it returns a non-null
 * Conversation, read as __typename plus the shared Conversation fragment, for the conversationId
 * given in the variables. The nested list is declared first so it is initialised before the field
 * that embeds it, and __root exposes that field.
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

public object DeleteConversationMutationSelections {
  private val conversationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Conversation",
      possibleTypes = listOf("Conversation")
    ).selections(
      selections = ConversationFragmentSelections.__root
    ).build()
  )

  /**
   * Because the result is a full Conversation object rather than a Boolean, the response carries
   * the fragment's fields.
   */
  private val deleteConversationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteConversation",
      type = Conversation.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "conversationId",
        value = CompiledVariable("conversationId")
      ).build()
    ))
    .selections(conversationSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = deleteConversationSelections
}
