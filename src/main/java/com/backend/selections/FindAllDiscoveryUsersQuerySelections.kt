/*
 * Describes, as Apollo compiled selections, the allDiscoveryUsers query: a non-null list of
 * non-null DiscoveryUser objects, each read as __typename plus the shared DiscoveryUser fragment.
 * The limit and page arguments come from the operation's variables, and the per-item list is
 * declared first so it exists when the list field embeds it.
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

public object FindAllDiscoveryUsersQuerySelections {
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
   * notNull().list().notNull() means the list itself and each element are non-null, though the
   * list may be empty. Apollo's normalized cache keys a field by its name and resolved arguments,
   * so a call with limit 20, page 1 and one with limit 20, page 2 are stored apart.
   */
  private val allDiscoveryUsersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allDiscoveryUsers",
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

  public val __root: List<CompiledSelection> = allDiscoveryUsersSelections
}
