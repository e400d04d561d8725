/*
 * Compiled selection for a query with one non-null Int field, countUnseenProfileVisits. It takes
 * no arguments, and the combined unseen-notifications selection repeats the same field alongside
 * two others.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt

public object CountUnseenProfileVisitsQuerySelections {
  private val countUnseenProfileVisitsField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countUnseenProfileVisits",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = countUnseenProfileVisitsField
}
