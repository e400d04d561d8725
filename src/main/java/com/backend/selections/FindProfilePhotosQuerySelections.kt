/*
 * Builds Apollo compiled selections for a query that reads profilePhotos, paged by limit and page.
 * Each Photo is expanded through the shared Photo fragment, and __root exposes the tree.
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

object FindProfilePhotosQuerySelections {
  /**
   * Same Photo item shape as the discoveryUserProfilePhotos query: __typename plus the fragment
   * from PhotoFragmentSelections.__root.
   */
  private val profilePhotoFragmentSelections: List<CompiledSelection> = listOf(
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
   * Unlike that query there is no userInfoId argument, only limit and page. The field is a
   * non-null list of non-null Photo.
   */
  private val profilePhotosSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "profilePhotos",
        type = Photo.type.notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("page", CompiledVariable("page")).build()
        )).selections(
        selections = profilePhotoFragmentSelections
      ).build()
    )

  /**
   * Declared last so the private lists already exist.
   */
  public val __root: List<CompiledSelection> = profilePhotosSelections
}
