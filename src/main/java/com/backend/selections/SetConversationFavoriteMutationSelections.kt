/*
 * Describes the set-conversation-favorite mutation as Apollo compiled selections: a non-null field
 * with two variable-bound arguments, whose Conversation result is read through the shared
 * conversation fragment.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.fragment.selections.ConversationFragmentSelections
import com.backend.type.Conversation
import com.backend.type.GraphQLString

public object SetConversationFavoriteMutationSelections {
  /**
   * __typename is selected next to the fragment so the fragment's fields apply only when the
   * returned type is Conversation. Those fields come from ConversationFragmentSelections.__root.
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
   * Both arguments take their values from same-named operation variables at run time, and the
   * field's sub-selection is the __conversation list declared above.
   */
  private val __setConversationFavorite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setConversationFavorite", 
      type = Conversation.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "conversationId", 
          value = CompiledVariable("conversationId")
        ).build(),
        CompiledArgument.Builder(
          name = "isFavorite", 
          value = CompiledVariable("isFavorite")
        ).build()
      )
    ).selections(__conversation).build()
  )

  public val __root: List<CompiledSelection> = __setConversationFavorite
}
