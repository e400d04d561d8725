/*
 * Describes the update-last-match-seen-at mutation as Apollo compiled selections: one non-null
 * Boolean field, with no arguments or sub-selection, so no variables are needed.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.backend.type.GraphQLBoolean

public object UpdateLastMatchSeenAtMutationSelections {
  private val __updateLastMatchSeenAt: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateLastMatchSeenAt", 
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = __updateLastMatchSeenAt
}
