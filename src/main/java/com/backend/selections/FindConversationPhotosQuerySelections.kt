/*
 * Describes, as Apollo compiled selections, the conversationPhotos query: a non-null list of
 * non-null Photo objects, each read as __typename plus the shared Photo fragment, filtered by
 * conversationId and shaped by limit and page from the operation's variables. The per-photo list
 * is declared first so it is initialised before the field embeds it.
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

public object FindConversationPhotosQuerySelections {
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
   * Each of the three arguments is part of the field's cache key, so the same conversationId with
   * page 1 and with page 2 is stored as two entries. The type wrappers allow an empty list but no
   * null element.
   */
  private val conversationPhotosSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "conversationPhotos",
      type = Photo.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "conversationId",
        value = CompiledVariable("conversationId")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build()
    ))
    .selections(photoSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = conversationPhotosSelections
}
