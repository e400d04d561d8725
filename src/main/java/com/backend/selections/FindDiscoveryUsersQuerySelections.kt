/*
 * Builds Apollo compiled selections for a query that reads discoveryUsers with avoidUserInfoIds,
 * limit and page variables. Each DiscoveryUser is expanded through the shared DiscoveryUser
 * fragment, and the whole tree is exposed through __root.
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

object FindDiscoveryUsersQuerySelections {
  /**
   * Requests a non-null __typename next to an inline fragment on DiscoveryUser whose fields come
   * from DiscoveryUserFragmentSelections.__root, so any change to that fragment flows into this
   * query.
   */
  private val discoveryUserFragmentSelections: List<CompiledSelection> = listOf(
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
   * The type [DiscoveryUser!]! rejects a null list or a null element. Each argument binds to the
   * operation variable of the same name.
   */
  private val discoveryUsersSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "discoveryUsers",
        type = DiscoveryUser.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("avoidUserInfoIds", CompiledVariable("avoidUserInfoIds")).build(),
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(
        selections = discoveryUserFragmentSelections
      ).build()
    )

  /**
   * Set last, after both private lists exist, since initialisers run top to bottom.
   */
  public val __root: List<CompiledSelection> = discoveryUsersSelections
}
