/*
 * Builds Apollo compiled selections for a query that reads profileVisits, paged by limit and page.
 * Each ProfileVisit is expanded through the shared ProfileVisit fragment and exposed via __root.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.ProfileVisitFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.ProfileVisit

object FindProfileVisitsQuerySelections {
  /**
   * __typename is requested so each visit carries its concrete type name next to the
   * ProfileVisitFragmentSelections.__root fields.
   */
  private val profileVisitFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "ProfileVisit",
        possibleTypes = listOf("ProfileVisit")
      ).selections(
        selections = ProfileVisitFragmentSelections.__root
      ).build()
    )

  /**
   * Declared after the fragment list since object properties initialise in order. The type
   * [ProfileVisit!]! means no null list and no null element.
   */
  private val profileVisitsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "profileVisits",
        type = ProfileVisit.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(
        selections = profileVisitFragmentSelections
      ).build()
    )

  /**
   * The public entry point; the private lists are reachable only through it.
   */
  public val __root: List<CompiledSelection> = profileVisitsSelections
}
