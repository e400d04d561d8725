/*
 * Builds Apollo compiled selections for a query that reads messages for a conversation, taking
 * conversationId, lastMessageCreatedAt, limit, newer and types variables. Each Message is expanded
 * through the shared Message fragment and exposed via __root.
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

object FindMessagesQuerySelections {
  /**
   * Selects __typename beside an inline fragment on Message whose fields are reused from
   * MessageFragmentSelections.__root.
   */
  private val messageFragmentSelections: List<CompiledSelection> = listOf(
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
   * Five arguments, each bound to the operation variable of the same name; these names must stay
   * in step with the operation's declared variables. The result is a non-null list of non-null
   * Message.
   */
  private val messagesSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "messages",
        type = Message.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("conversationId", CompiledVariable("conversationId")).build(),
          CompiledArgument.Builder("lastMessageCreatedAt",
              CompiledVariable("lastMessageCreatedAt")).build(),
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("newer", CompiledVariable("newer")).build(),
          CompiledArgument.Builder("types", CompiledVariable("types")).build()
        )).selections(
        selections = messageFragmentSelections
      ).build()
    )

  /**
   * Assigned after the private lists, since initialisers run top to bottom.
   */
  public val __root: List<CompiledSelection> = messagesSelections
}
