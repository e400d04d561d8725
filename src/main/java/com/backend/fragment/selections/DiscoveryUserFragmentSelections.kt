/*
 * Describes, as Apollo compiled selections, the profile fields of a discovery user.
 * ConversationFragmentSelections, FeedPostFragmentSelections and LikedMeFragmentSelections each
 * apply this list inside their own selections. Two fields are objects: profilePhoto reuses the
 * Photo fragment and location reuses the Location fragment, each through a private list that first
 * asks for __typename. The remaining fields are scalars, several of them nullable. Both private
 * lists must stay above __root, since object properties are initialised in the order written.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.GraphQLBoolean
import com.backend.type.GraphQLInt
import com.backend.type.GraphQLString
import com.backend.type.Location
import com.backend.type.Photo

object DiscoveryUserFragmentSelections {
  /**
   * profilePhoto is typed notNull(), so this list applies to each user returned.
   */
  private val profilePhotoSelections: List<CompiledSelection> = listOf(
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
   * location has no notNull(), so this list applies only when the response includes a location.
   */
  private val locationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Location",
      possibleTypes = listOf("Location")
    ).selections(
      selections = LocationFragmentSelections.__root
    ).build()
  )

  /**
   * maritalStatus and lookingForRelationship are read here as nullable strings rather than the
   * enums the settings fragments use; the counts, children, lastActiveAt and online are non-null,
   * while displayName, age, occupation and education may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profilePhoto",
      type = Photo.type.notNull()
    ).selections(
      selections = profilePhotoSelections
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type
    ).selections(
      selections = locationSelections
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userInfoId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "profilePhotosCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "children",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastActiveAt",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "occupation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maritalStatus",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lookingForRelationship",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "education",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "followersCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "online",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
