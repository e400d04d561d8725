/*
 * Builds Apollo compiled selections for a query that reads matchedMe, paged by limit and page.
 * Each MatchedMe item is expanded through the shared MatchedMe fragment, and __root exposes the
 * tree.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.MatchedMeFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.MatchedMe

object FindMatchedMeQuerySelections {
  /**
   * Per-item selection of a non-null __typename and the MatchedMe fragment drawn from
   * MatchedMeFragmentSelections.__root, so edits there change this query's shape.
   */
  private val matchedMeFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "MatchedMe",
        possibleTypes = listOf("MatchedMe")
      ).selections(
        selections = MatchedMeFragmentSelections.__root
      ).build()
    )

  /**
   * Must follow matchedMeFragmentSelections because object initialisers run in order. The type
   * [MatchedMe!]! permits no nulls at either level.
   */
  private val matchedMeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "matchedMe",
        type = MatchedMe.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(
        selections = matchedMeFragmentSelections
      ).build()
    )

  public val __root: List<CompiledSelection> = matchedMeSelections
}
