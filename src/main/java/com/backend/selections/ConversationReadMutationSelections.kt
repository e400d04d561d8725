/*
 * Builds the selection tree for the conversationRead mutation. It takes conversationId from the
 * variables and returns a non-null Conversation, whose sub-fields are __typename plus the shared
 * Conversation fragment. conversationSelections is declared first because conversationReadField
 * refers to it while the object is being initialised.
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

public object ConversationReadMutationSelections {
  /**
   * The inline fragment's fields come from ConversationFragmentSelections.__root. Its
   * typeCondition and possibleTypes both name only Conversation, and __typename is requested next
   * to it.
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
   * Returns the same Conversation selection shape as the clearConversation and createConversation
   * mutations.
   */
  private val conversationReadField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "conversationRead",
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

  public val __root: List<CompiledSelection> = conversationReadField
}
