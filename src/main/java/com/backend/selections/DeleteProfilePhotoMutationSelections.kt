/*
 * Describes, as Apollo compiled selections, the deleteProfilePhoto mutation: a non-null Boolean
 * field whose single argument, id, comes from the operation's variables.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object DeleteProfilePhotoMutationSelections {
  /**
   * The argument and the variable share the name id; no nested fields are selected under the
   * Boolean.
   */
  private val deleteProfilePhotoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteProfilePhoto",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = deleteProfilePhotoSelections
}
