/*
 * Compiled selection for a query with one non-null Int field, countUnseenMatches. It takes no
 * arguments, and the combined unseen-notifications selection selects this field as well.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt

public object CountUnseenMatchesQuerySelections {
  private val countUnseenMatchesField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countUnseenMatches",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = countUnseenMatchesField
}
