/*
 * Compiled selection for a query that fetches three non-null Int counters in one request:
 * countUnseenProfileVisits, countUnseenMatches and countUnseenLikedMe. None of these fields takes
 * arguments, so the query needs no variables.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt

public object CountTotalUnseenNotificationsQuerySelections {
  /**
   * The same three fields are also selected, one per query, by the separate count selection
   * objects.
   */
  private val unseenNotificationCountFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countUnseenProfileVisits",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countUnseenMatches",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countUnseenLikedMe",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = unseenNotificationCountFields
}
