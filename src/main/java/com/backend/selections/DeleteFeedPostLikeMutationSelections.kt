/*
 * Describes, as Apollo compiled selections, the deleteFeedPostLike mutation: one non-null Boolean
 * field keyed by the feedPostId variable.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object DeleteFeedPostLikeMutationSelections {
  /**
   * A scalar result, so there is no sub-selection or __typename to read.
   */
  private val deleteFeedPostLikeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteFeedPostLike",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "feedPostId",
        value = CompiledVariable("feedPostId")
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = deleteFeedPostLikeSelections
}
