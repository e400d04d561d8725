/*
 * Lists the three device feedback switches (vibration, LED, sounds) that a mobile settings
 * response returns, each a non-null Boolean.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

object MobileSettingsFragmentSelections {
  /**
   * Flat list of scalars; no fragment spreads or nested objects.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "vibrationEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ledEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "soundsEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
