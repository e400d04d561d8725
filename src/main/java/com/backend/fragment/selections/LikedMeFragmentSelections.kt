/*
 * Describes, as Apollo compiled selections, an entry that pairs a discovery user with a non-null
 * likedAt timestamp. The user is read through the shared DiscoveryUser fragment after a __typename
 * request. The private list must stay above __root, which captures it when the object initialises.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.DiscoveryUser
import com.backend.type.GraphQLString

object LikedMeFragmentSelections {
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
   * Both fields are non-null, so every entry carries a user and a time.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "discoveryUser",
      type = DiscoveryUser.type.notNull()
    ).selections(
      selections = discoveryUserSelections
    ).build(),
    CompiledField.Builder(
      name = "likedAt",
      type = DateTime.type.notNull()
    ).build()
  )
}
