/*
 * Builds Apollo compiled selections for a query that reads unreadConversationMessages with
 * conversationId, limit and types variables. Each Message goes through the shared Message
 * fragment, and __root exposes the tree.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.MessageFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Message

object FindUnreadConversationMessagesQuerySelections {
  /**
   * Same Message item shape as the messages query, reusing MessageFragmentSelections.__root after
   * a non-null __typename.
   */
  private val unreadMessageFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "Message",
        possibleTypes = listOf("Message")
      ).selections(
        selections = MessageFragmentSelections.__root
      ).build()
    )

  /**
   * Takes three of the messages query's arguments, leaving out lastMessageCreatedAt and newer. The
   * result is a non-null list of non-null Message.
   */
  private val unreadConversationMessagesSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "unreadConversationMessages",
        type = Message.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("conversationId", CompiledVariable("conversationId")).build(),
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("types", CompiledVariable("types")).build()
        )).selections(
        selections = unreadMessageFragmentSelections
      ).build()
    )

  /**
   * Assigned last because initialisers run top to bottom.
   */
  public val __root: List<CompiledSelection> = unreadConversationMessagesSelections
}
