/*
 * Builds the selection tree for the createConversation mutation. Its single argument,
 * targetUserInfoId, reads the operation variable of the same name, and the returned non-null
 * Conversation is read through conversationSelections. Because Kotlin initialises object
 * properties top to bottom, conversationSelections must stay declared before
 * createConversationField, which uses it.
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

public object CreateConversationMutationSelections {
  /**
   * Requests __typename together with an inline fragment on Conversation. The fragment reuses
   * ConversationFragmentSelections.__root, so this mutation fetches the same Conversation fields
   * as the other conversation mutations.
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
   * Unlike the clear and read mutations, this one takes targetUserInfoId rather than
   * conversationId.
   */
  private val createConversationField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createConversation",
      type = Conversation.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "targetUserInfoId",
        value = CompiledVariable("targetUserInfoId")
      ).build()
    ))
    .selections(conversationSelections).build()
  )

  public val __root: List<CompiledSelection> = createConversationField
}
