/*
 * Describes the unread-conversations query as Apollo compiled selections: one field that returns a
 * list of Conversation objects, capped by a variable-bound limit argument, with each element read
 * through the shared conversation fragment.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.fragment.selections.ConversationFragmentSelections
import com.backend.type.Conversation
import com.backend.type.GraphQLString

public object UnreadConversationsQuerySelections {
  /**
   * Applied to each list element, the fragment's fields from ConversationFragmentSelections.__root
   * are used only when that element's __typename is Conversation.
   */
  private val __conversation: List<CompiledSelection> = listOf(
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
   * The type reads inside out: non-null Conversation, wrapped in a list, and that list is
   * non-null. So neither the list nor any element can be null. The limit argument's value comes
   * from the limit variable when the request runs.
   */
  private val __unreadConversations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unreadConversations", 
      type = Conversation.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "limit", 
          value = CompiledVariable("limit")
        ).build()
      )
    ).selections(__conversation).build()
  )

  public val __root: List<CompiledSelection> = __unreadConversations
}
