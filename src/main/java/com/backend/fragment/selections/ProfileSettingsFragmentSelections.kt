/*
 * Selects the profile settings a response returns: an optional birthday, an optional gender enum
 * value, and a required completion flag.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.GraphQLBoolean
import com.backend.type.ProfileSettingsGender

object ProfileSettingsFragmentSelections {
  /**
   * birthday and gender are not wrapped in notNull, so either may be absent. profileCompleted must
   * always be present.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "birthday",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "gender",
      type = ProfileSettingsGender.type
    ).build(),
    CompiledField.Builder(
      name = "profileCompleted",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
