/*
 * Selects two always-present fields for the current user's info: a Boolean newProfile flag and a
 * signUpMethod string.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean
import com.backend.type.GraphQLString

object MyInfoFragmentSelections {
  /**
   * Both entries are notNull scalars, with no nested selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "newProfile",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "signUpMethod",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
