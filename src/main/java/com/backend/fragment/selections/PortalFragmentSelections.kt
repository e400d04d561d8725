/*
 * Describes the fields a portal response carries: two ids, a language object expanded through the
 * language fragment, and an ordered list of ad platform names. languageSelections is declared
 * first so that __root can reference it during initialization.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLString
import com.backend.type.Language

object PortalFragmentSelections {
  /**
   * __typename is always requested, and LanguageFragmentSelections.__root applies when the
   * returned language object's type is Language.
   */
  private val languageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Language",
      possibleTypes = listOf("Language")
    ).selections(
      selections = LanguageFragmentSelections.__root
    ).build()
  )

  /**
   * androidAdsPlatformOrder is notNull on both the list and its items. The list itself is never
   * null and holds no null strings, though nothing here prevents it from being empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "appId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "language",
      type = Language.type.notNull()
    ).selections(
      selections = languageSelections
    ).build(),
    CompiledField.Builder(
      name = "androidAdsPlatformOrder",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )
}
