/*
 * Describes the update-last-profile-visit-seen-at mutation as Apollo compiled selections: one
 * non-null Boolean field, with no arguments or sub-selection, so no variables are needed.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.backend.type.GraphQLBoolean

public object UpdateLastProfileVisitSeenAtMutationSelections {
  private val __updateLastProfileVisitSeenAt: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateLastProfileVisitSeenAt", 
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = __updateLastProfileVisitSeenAt
}
