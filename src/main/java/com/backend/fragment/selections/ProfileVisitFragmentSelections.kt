/*
 * Describes one profile visit: its id, the time of the last visit, and the visiting user, whose
 * fields come from the discovery user fragment through the private nested list. That list is
 * declared before __root because object properties initialize in order.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.DiscoveryUser
import com.backend.type.GraphQLString

object ProfileVisitFragmentSelections {
  /**
   * __typename is always requested, and DiscoveryUserFragmentSelections.__root applies when the
   * object's type is DiscoveryUser.
   */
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
   * All three fields are notNull, so a visit always carries a visitor object as well as its id and
   * lastVisitAt time.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastVisitAt",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "discoveryUser",
      type = DiscoveryUser.type.notNull()
    ).selections(
      selections = discoveryUserSelections
    ).build()
  )
}
