/*
 * Describes the update-last-liked-me-seen-at mutation as Apollo compiled selections: one non-null
 * Boolean field, with no arguments or sub-selection, so no variables are needed.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.backend.type.GraphQLBoolean

public object UpdateLastLikedMeSeenAtMutationSelections {
  private val __updateLastLikedMeSeenAt: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateLastLikedMeSeenAt", 
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = __updateLastLikedMeSeenAt
}
