/*
 * Compiled selection for a query with one non-null Int field, countUnseenLikedMe. It takes no
 * arguments, and the same field also appears in the combined unseen-notifications selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt

public object CountUnseenLikedMeQuerySelections {
  private val countUnseenLikedMeField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countUnseenLikedMe",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = countUnseenLikedMeField
}
