/*
 * Describes the single non-null Boolean field validateFacebookUser, which takes one argument,
 * accessToken. __root exposes that field as the only top-level selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

internal object ValidateFacebookUserMutationSelections {
  /**
   * The accessToken argument is bound to the operation variable of the same name. Its value is not
   * written into this selection.
   */
  private val __validateFacebookUser = CompiledField.Builder(
    name = "validateFacebookUser",
    type = GraphQLBoolean.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder(
      name = "accessToken",
      value = CompiledVariable("accessToken")
    ).build()
  )).build()

  val __root: List<CompiledSelection> = listOf(__validateFacebookUser)
}
