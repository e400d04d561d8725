/*
 * Builds Apollo compiled selections for a query that reads likedMe, paged by limit and page. Each
 * LikedMe item is expanded through the shared LikedMe fragment, and the tree is exposed via
 * __root.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.LikedMeFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.LikedMe

object FindLikedMeQuerySelections {
  /**
   * Selects __typename plus an inline fragment on LikedMe. The fragment's fields are shared by
   * reference with LikedMeFragmentSelections.__root.
   */
  private val likedMeFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "LikedMe",
        possibleTypes = listOf("LikedMe")
      ).selections(
        selections = LikedMeFragmentSelections.__root
      ).build()
    )

  /**
   * A non-null list of non-null LikedMe. The limit and page arguments bind to the operation
   * variables of the same names.
   */
  private val likedMeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "likedMe",
        type = LikedMe.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(
        selections = likedMeFragmentSelections
      ).build()
    )

  /**
   * Declared last so both private lists are already built.
   */
  public val __root: List<CompiledSelection> = likedMeSelections
}
