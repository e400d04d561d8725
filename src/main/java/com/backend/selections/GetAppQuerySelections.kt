/*
 * Builds Apollo compiled selections for a query that reads a single app object chosen by the
 * androidIdentifier variable. The object is expanded through the shared App fragment and exposed
 * via __root.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.AppFragmentSelections
import com.backend.type.App
import com.backend.type.GraphQLString

object GetAppQuerySelections {
  /**
   * Selects __typename plus an inline fragment on App, drawn from AppFragmentSelections.__root.
   */
  private val appFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "App",
        possibleTypes = listOf("App")
      ).selections(
        selections = AppFragmentSelections.__root
      ).build()
    )

  /**
   * Unlike the list queries, this field is a single non-null App rather than a list, so the
   * response must carry an App object here. The one argument binds to the androidIdentifier
   * variable.
   */
  private val appSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "app",
        type = App.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder("androidIdentifier",
              CompiledVariable("androidIdentifier")).build()
        )).selections(
        selections = appFragmentSelections
      ).build()
    )

  /**
   * Set after both private lists so they are initialised when read.
   */
  public val __root: List<CompiledSelection> = appSelections
}
