/*
 * Describes the single non-null Boolean field updateProfileSettings, whose "input" object carries
 * the gender and birthday variables. __root exposes that field as the only top-level selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

internal object UpdateProfileSettingsMutationSelections {
  /**
   * The two keys in the input map have the same names as the variables they read from. Adding a
   * setting means adding a map entry here that matches a variable of the operation.
   */
  private val __updateProfileSettings = CompiledField.Builder(
    name = "updateProfileSettings",
    type = GraphQLBoolean.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder(
      name = "input",
      value = mapOf<String, Any>(
        "gender" to CompiledVariable("gender"),
        "birthday" to CompiledVariable("birthday")
      )
    ).build()
  )).build()

  val __root: List<CompiledSelection> = listOf(__updateProfileSettings)
}
