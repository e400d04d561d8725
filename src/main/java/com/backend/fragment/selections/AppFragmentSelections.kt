/*
 * Describes, as Apollo compiled selections, the fields an app fragment reads: two non-null
 * strings, one default portal and a list of portals. Each portal field gets its own nested list
 * that asks for __typename and then applies the shared Portal fragment from
 * PortalFragmentSelections. The private lists are declared above __root because Kotlin initialises
 * object properties in source order, and __root captures them as it is built.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLString
import com.backend.type.Portal

object AppFragmentSelections {
  /**
   * Nested selection for defaultPortal; requesting __typename lets the Portal type condition be
   * matched against the returned object.
   */
  private val defaultPortalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Portal",
      possibleTypes = listOf("Portal")
    ).selections(
      selections = PortalFragmentSelections.__root
    ).build()
  )

  /**
   * Holds the same contents as defaultPortalSelections, but as its own list for portalsList.
   */
  private val portalsListSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Portal",
      possibleTypes = listOf("Portal")
    ).selections(
      selections = PortalFragmentSelections.__root
    ).build()
  )

  /**
   * portalsList reads as [Portal!]!, so neither the list nor any element may be null, though an
   * empty list still fits.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "androidIdentifier",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "defaultPortal",
      type = Portal.type.notNull()
    ).selections(
      selections = defaultPortalSelections
    ).build(),
    CompiledField.Builder(
      name = "portalsList",
      type = Portal.type.notNull().list().notNull()
    ).selections(
      selections = portalsListSelections
    ).build()
  )
}
