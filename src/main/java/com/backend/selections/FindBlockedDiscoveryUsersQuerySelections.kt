/*
 * Describes, as Apollo compiled selections, the blockedDiscoveryUsers query: a non-null list of
 * non-null DiscoveryUser objects, each read as __typename plus the shared DiscoveryUser fragment.
 * Its per-item selection is the same shape as in the all-users query but is a separate list, and
 * limit and page are bound to operation variables.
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

public object FindBlockedDiscoveryUsersQuerySelections {
  private val discoveryUserSelections: List<CompiledSelection> = listOf(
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
   * Both the list and its elements are non-null, and an empty list is valid. Since cache keys
   * include argument values, page 1 and page 2 with the same limit land in separate entries rather
   * than overwriting each other.
   */
  private val blockedDiscoveryUsersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blockedDiscoveryUsers",
      type = DiscoveryUser.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build()
    ))
    .selections(discoveryUserSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = blockedDiscoveryUsersSelections
}
