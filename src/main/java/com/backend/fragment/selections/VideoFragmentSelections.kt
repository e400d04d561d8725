/*
 * Lists the five scalar fields that the video fragment reads: id, width, height, name and url. All
 * five are marked non-null, with width and height typed as GraphQL Int and the other three as
 * String.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt
import com.backend.type.GraphQLString

public object VideoFragmentSelections {
  /**
   * None of these fields has arguments or sub-selections.
   */
  private val videoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Public entry point that other selection sets embed. It refers to the same list object as
   * videoSelections, so the two can never differ.
   */
  public val __root: List<CompiledSelection> = videoSelections
}
