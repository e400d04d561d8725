/*
 * Describes the unban-user mutation as Apollo compiled selections: one non-null Boolean field with
 * no sub-selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.type.GraphQLBoolean

public object UnbanUserMutationSelections {
  /**
   * The single argument, targetUserId, resolves from the same-named operation variable when the
   * request runs.
   */
  private val __unbanUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unbanUser", 
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "targetUserId", 
          value = CompiledVariable("targetUserId")
        ).build()
      )
    ).build()
  )

  public val __root: List<CompiledSelection> = __unbanUser
}
