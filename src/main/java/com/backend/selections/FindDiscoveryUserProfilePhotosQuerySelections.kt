/*
 * Builds Apollo compiled selections for a query that reads discoveryUserProfilePhotos, paged by
 * limit and page and filtered by userInfoId. Each Photo is expanded through the shared Photo
 * fragment, and __root exposes the finished tree.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.PhotoFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Photo

object FindDiscoveryUserProfilePhotosQuerySelections {
  /**
   * __typename sits beside the fragment so each element reports its concrete type. The fragment's
   * fields are reused from PhotoFragmentSelections.__root.
   */
  private val photoFragmentSelections: List<CompiledSelection> = listOf(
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
   * Must stay below photoFragmentSelections because object properties initialise in source order;
   * declared earlier, the child list would still be null.
   */
  private val discoveryUserProfilePhotosSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "discoveryUserProfilePhotos",
        type = Photo.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build(),
          CompiledArgument.Builder("userInfoId", CompiledVariable("userInfoId")).build()
        )).selections(
        selections = photoFragmentSelections
      ).build()
    )

  public val __root: List<CompiledSelection> = discoveryUserProfilePhotosSelections
}
