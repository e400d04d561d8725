/*
 * Describes, as compiled Apollo selection trees, which fields a message response carries and how
 * its photo and video fields expand. The root list points at the two private nested lists, and
 * those splice in the photo and video fragment selections. As a result, the fields below photo and
 * video are defined by those fragment objects, not here.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.GraphQLString
import com.backend.type.Photo
import com.backend.type.Video

/**
 * photoSelections and videoSelections are declared above __root because object properties
 * initialize top to bottom. If they were moved below it, __root would capture null for them.
 */
object MessageFragmentSelections {
  /**
   * Selections under the photo field: __typename is always requested, while the Photo fragment's
   * fields apply only when the returned object's type is Photo.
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
   * Same pattern as photoSelections, but for the video field and the Video type condition.
   */
  private val videoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(
      selections = VideoFragmentSelections.__root
    ).build()
  )

  /**
   * Only body, photo and video lack notNull, so a message may come back without them. Every other
   * field here is declared as always present.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "conversationId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "body",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photo",
      type = Photo.type
    ).selections(
      selections = photoSelections
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "video",
      type = Video.type
    ).selections(
      selections = videoSelections
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = DateTime.type.notNull()
    ).build()
  )
}
