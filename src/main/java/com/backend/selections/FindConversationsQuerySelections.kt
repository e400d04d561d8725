/*
 * Describes, as Apollo compiled selections, the conversations query: a non-null list of non-null
 * Conversation objects, each read as __typename plus the shared Conversation fragment. Its
 * arguments are lastMessageReceivedAt, limit and newer, all taken from the operation's variables,
 * and the per-item list is declared first so the list field can embed it.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.ConversationFragmentSelections
import com.backend.type.Conversation
import com.backend.type.GraphQLString

public object FindConversationsQuerySelections {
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
   * All three argument values go into the cache key, so requests that differ only in newer, say
   * true versus false for the same lastMessageReceivedAt and limit, are cached separately. The
   * list and each element are non-null, and an empty result is a valid value.
   */
  private val conversationsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "conversations",
      type = Conversation.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "lastMessageReceivedAt",
        value = CompiledVariable("lastMessageReceivedAt")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "newer",
        value = CompiledVariable("newer")
      ).build()
    ))
    .selections(conversationSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = conversationsSelections
}
