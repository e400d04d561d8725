/*
 * Builds Apollo compiled selections for a query that reads friendsWithoutConversation, paged by
 * limit and page. Each DiscoveryUser goes through the shared DiscoveryUser fragment, and __root
 * exposes the result.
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

object FindFriendsWithoutConversationQuerySelections {
  /**
   * The __typename field lets each element name its concrete type, which is what the inline
   * fragment's possibleTypes list is matched against.
   */
  private val friendsWithoutConversationFragmentSelections: List<CompiledSelection> = listOf(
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
   * Only two arguments, limit and page, are sent. The field is typed as a non-null list of
   * non-null DiscoveryUser.
   */
  private val friendsWithoutConversationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "friendsWithoutConversation",
        type = DiscoveryUser.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(
        selections = friendsWithoutConversationFragmentSelections
      ).build()
    )

  /**
   * Assigned last because object properties initialise in source order.
   */
  public val __root: List<CompiledSelection> = friendsWithoutConversationSelections
}
