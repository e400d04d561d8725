/*
 * Describes, for Apollo's compiled-selection API, the single field updateMobileSettings, typed as
 * a non-null Boolean. Its one argument, "input", is an object whose three keys each take an
 * operation variable. __root exposes that field as the only top-level selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

internal object UpdateMobileSettingsMutationSelections {
  /**
   * Each key in the input map points to a CompiledVariable with the same name, so the values come
   * from the operation's variables, not from constants. notNull() means a null result does not
   * match the declared type.
   */
  private val __updateMobileSettings = CompiledField.Builder(
    name = "updateMobileSettings",
    type = GraphQLBoolean.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder(
      name = "input",
      value = mapOf<String, Any>(
        "vibrationEnabled" to CompiledVariable("vibrationEnabled"),
        "ledEnabled" to CompiledVariable("ledEnabled"),
        "soundsEnabled" to CompiledVariable("soundsEnabled")
      )
    ).build()
  )).build()

  val __root: List<CompiledSelection> = listOf(__updateMobileSettings)
}
