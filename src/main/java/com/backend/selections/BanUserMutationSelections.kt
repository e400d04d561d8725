/*
 * Holds the compiled selection for the banUser mutation. It is one non-null Boolean field with no
 * sub-selections, and its only argument, targetUserId, takes its value from the operation variable
 * of the same name.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object BanUserMutationSelections {
  /**
   * CompiledVariable only names the variable. The actual user id comes from the operation's
   * variables when the mutation runs.
   */
  private val banUserField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "banUser",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "targetUserId",
        value = CompiledVariable("targetUserId")
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = banUserField
}
