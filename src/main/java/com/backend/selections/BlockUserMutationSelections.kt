/*
 * Holds the compiled selection for the blockUser mutation. It is one non-null Boolean field with
 * nothing selected beneath it, and its single argument, targetUserInfoId, reads the operation
 * variable of the same name.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object BlockUserMutationSelections {
  /**
   * The argument name and the CompiledVariable name must both match what the operation declares. A
   * mismatch in either one breaks the binding.
   */
  private val blockUserField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blockUser",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "targetUserInfoId",
        value = CompiledVariable("targetUserInfoId")
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = blockUserField
}
