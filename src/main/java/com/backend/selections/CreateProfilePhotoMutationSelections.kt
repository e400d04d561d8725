/*
 * Describes, as Apollo compiled selections, the shape of the createProfilePhoto mutation: one
 * non-null Photo field that takes its imageFile argument from the operation's variables and
 * selects __typename plus the shared Photo fragment's fields. Kotlin initialises object properties
 * in declaration order, so photoSelections must stay above the field that embeds it, or that field
 * would read null.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.PhotoFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Photo

public object CreateProfilePhotoMutationSelections {
  /**
   * __typename is non-null and sits beside the fragment so the runtime can test the Photo type
   * condition, which matches whenever the returned object reports Photo.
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

  private val createProfilePhotoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createProfilePhoto",
      type = Photo.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "imageFile",
        value = CompiledVariable("imageFile")
      ).build()
    ))
    .selections(photoSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = createProfilePhotoSelections
}
