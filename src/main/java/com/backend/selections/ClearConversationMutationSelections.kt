/*
 * Builds the selection tree for the clearConversation mutation. The root field takes
 * conversationId from the operation variables and returns a non-null Conversation, whose fields
 * come from conversationSelections. Kotlin initialises object properties in declaration order, so
 * conversationSelections must stay above clearConversationField, which reads it during its own
 * initialisation.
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

public object ClearConversationMutationSelections {
  /**
   * Selects __typename and an inline fragment on Conversation. The fragment's fields are taken
   * from ConversationFragmentSelections.__root, and possibleTypes lists only Conversation.
   */
  private val conversationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Conversation",
      possibleTypes = listOf("Conversation")
    ).selections(ConversationFragmentSelections.__root).build()
  )

  /**
   * The returned Conversation is read through conversationSelections. So any change to
   * ConversationFragmentSelections also changes what this mutation fetches.
   */
  private val clearConversationField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clearConversation",
      type = Conversation.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "conversationId",
        value = CompiledVariable("conversationId")
      ).build()
    ))
    .selections(conversationSelections).build()
  )

  public val __root: List<CompiledSelection> = clearConversationField
}
