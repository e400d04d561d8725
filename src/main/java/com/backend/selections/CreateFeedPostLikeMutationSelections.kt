/*
 * Builds the selection tree for the createFeedPostLike mutation. It passes feedPostId from the
 * operation variables and returns a non-null Like, read through likeSelections, which holds
 * __typename plus the shared Like fragment. likeSelections is declared first because
 * createFeedPostLikeField reads it while the object is initialised.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.LikeFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Like

public object CreateFeedPostLikeMutationSelections {
  /**
   * The inline fragment's fields come from LikeFragmentSelections.__root. Its typeCondition and
   * possibleTypes both name only Like.
   */
  private val likeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Like",
      possibleTypes = listOf("Like")
    ).selections(LikeFragmentSelections.__root).build()
  )

  /**
   * The returned Like is selected through likeSelections, so any change to LikeFragmentSelections
   * also changes what this mutation fetches.
   */
  private val createFeedPostLikeField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createFeedPostLike",
      type = Like.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "feedPostId",
        value = CompiledVariable("feedPostId")
      ).build()
    ))
    .selections(likeSelections).build()
  )

  public val __root: List<CompiledSelection> = createFeedPostLikeField
}
