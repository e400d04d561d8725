/*
 * Describes the unblock-user mutation as Apollo compiled selections: one non-null Boolean field
 * with no sub-selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.type.GraphQLBoolean

public object UnblockUserMutationSelections {
  /**
   * Unlike unban, the target argument is named targetUserInfoId, and it takes its value from the
   * operation variable of that name.
   */
  private val __unblockUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unblockUser", 
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "targetUserInfoId", 
          value = CompiledVariable("targetUserInfoId")
        ).build()
      )
    ).build()
  )

  public val __root: List<CompiledSelection> = __unblockUser
}
