/*
 * Describes the fields a photo response carries, including two image-valued fields that each
 * expand into the image fragment's selections. MessageFragmentSelections reuses this __root under
 * a message's photo field. The nested lists are declared before __root so that they are
 * initialized when __root is built.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt
import com.backend.type.GraphQLString
import com.backend.type.Image

object PhotoFragmentSelections {
  /**
   * Under thumbnail, __typename is always requested, and ImageFragmentSelections.__root applies
   * when the object's type is Image.
   */
  private val thumbnailSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(
      selections = ImageFragmentSelections.__root
    ).build()
  )

  /**
   * Same content as thumbnailSelections but a separate list, so editing one does not change what
   * original selects.
   */
  private val originalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(
      selections = ImageFragmentSelections.__root
    ).build()
  )

  /**
   * userId is the only nullable field. thumbnail and original are non-null objects, and likesCount
   * is a non-null Int.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnail",
      type = Image.type.notNull()
    ).selections(
      selections = thumbnailSelections
    ).build(),
    CompiledField.Builder(
      name = "original",
      type = Image.type.notNull()
    ).selections(
      selections = originalSelections
    ).build(),
    CompiledField.Builder(
      name = "likesCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
