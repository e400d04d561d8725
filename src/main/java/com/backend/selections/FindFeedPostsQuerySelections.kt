/*
 * Builds Apollo compiled selections for a query that reads feedPosts, paged by limit and page and
 * narrowed by a types variable. Each FeedPost is expanded through the shared FeedPost fragment and
 * exposed via __root.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.FeedPostFragmentSelections
import com.backend.type.FeedPost
import com.backend.type.GraphQLString

object FindFeedPostsQuerySelections {
  /**
   * Per-post selection: a non-null __typename plus the FeedPost fragment, whose field list is
   * taken by reference from FeedPostFragmentSelections.__root.
   */
  private val feedPostFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "FeedPost",
        possibleTypes = listOf("FeedPost")
      ).selections(
        selections = FeedPostFragmentSelections.__root
      ).build()
    )

  /**
   * The argument names here must stay in step with the variables the operation declares. The field
   * is a non-null list of non-null FeedPost, and it is declared after its child list so that list
   * is already initialised.
   */
  private val feedPostsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "feedPosts",
        type = FeedPost.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build(),
          CompiledArgument.Builder("types", CompiledVariable("types")).build()
        )).selections(
        selections = feedPostFragmentSelections
      ).build()
    )

  public val __root: List<CompiledSelection> = feedPostsSelections
}
