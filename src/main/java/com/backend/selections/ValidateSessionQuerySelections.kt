/*
 * Describes the single non-null Boolean field validateSession, which takes one argument,
 * sessionToken. __root exposes that field as the only top-level selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

internal object ValidateSessionQuerySelections {
  /**
   * The sessionToken argument reads the operation variable of the same name, so its value is not
   * fixed in this selection.
   */
  private val __validateSession = CompiledField.Builder(
    name = "validateSession",
    type = GraphQLBoolean.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder(
      name = "sessionToken",
      value = CompiledVariable("sessionToken")
    ).build()
  )).build()

  val __root: List<CompiledSelection> = listOf(__validateSession)
}
