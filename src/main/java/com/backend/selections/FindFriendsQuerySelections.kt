/*
 * Builds Apollo compiled selections for a query that reads friends, paged by limit and page. Each
 * DiscoveryUser is expanded through the shared DiscoveryUser fragment, and __root exposes the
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
import com.backend.fragment.selections.DiscoveryUserFragmentSelections
import com.backend.type.DiscoveryUser
import com.backend.type.GraphQLString

object FindFriendsQuerySelections {
  /**
   * Same per-item shape as the other DiscoveryUser lists: __typename beside an inline fragment
   * drawn from DiscoveryUserFragmentSelections.__root.
   */
  private val friendsFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "DiscoveryUser",
        possibleTypes = listOf("DiscoveryUser")
      ).selections(
        selections = DiscoveryUserFragmentSelections.__root
      ).build()
    )

  /**
   * Declared after friendsFragmentSelections so that list is already initialised. The type
   * [DiscoveryUser!]! allows no null list and no null element.
   */
  private val friendsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "friends",
        type = DiscoveryUser.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(
        selections = friendsFragmentSelections
      ).build()
    )

  public val __root: List<CompiledSelection> = friendsSelections
}
