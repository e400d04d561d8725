/*
 * Compiled selection for a query with one non-null Int field, countUnreadConversations. The field
 * takes no arguments and has no sub-selections, so the query needs no variables.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt

public object CountUnreadConversationsQuerySelections {
  private val unreadConversationsField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countUnreadConversations",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = unreadConversationsField
}
