/*
 * Describes, as Apollo compiled selections, the fields read for a feed post: its id, like and
 * comment counts, publish time, an optional photo and the posting discovery user. Each of the two
 * object fields gets a private list that requests __typename and applies the shared Photo or
 * DiscoveryUser fragment. Nesting therefore goes one level deeper through
 * DiscoveryUserFragmentSelections, which in turn applies the Photo and Location fragments. The
 * private lists come before __root because it captures them during object initialisation.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.DiscoveryUser
import com.backend.type.GraphQLInt
import com.backend.type.GraphQLString
import com.backend.type.Photo

object FeedPostFragmentSelections {
  /**
   * photo is nullable, so a post without a photo skips this list.
   */
  private val photoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(
      selections = PhotoFragmentSelections.__root
    ).build()
  )

  /**
   * Holds the same selection that LikedMeFragmentSelections uses for its own discoveryUser field.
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

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "photo",
      type = Photo.type
    ).selections(
      selections = photoSelections
    ).build(),
    CompiledField.Builder(
      name = "discoveryUser",
      type = DiscoveryUser.type.notNull()
    ).selections(
      selections = discoveryUserSelections
    ).build(),
    CompiledField.Builder(
      name = "likesCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "commentsCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "publishedAt",
      type = DateTime.type.notNull()
    ).build()
  )
}
