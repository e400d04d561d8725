/*
 * Holds the compiled selection for the createMatch mutation. It is a non-null Boolean field with
 * no sub-selections. Its two arguments, likes and targetUserInfoId, are each read from the
 * identically named operation variable.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object CreateMatchMutationSelections {
  /**
   * The arguments are listed in alphabetical order by name. Each CompiledVariable string must
   * match a variable that the operation declares.
   */
  private val createMatchField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createMatch",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "likes",
        value = CompiledVariable("likes")
      ).build(),
      CompiledArgument.Builder(
        name = "targetUserInfoId",
        value = CompiledVariable("targetUserInfoId")
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = createMatchField
}
