/*
 * Describes, as Apollo compiled selections, the createUserComplaintReport mutation, whose result
 * is a single non-null Boolean with three arguments bound to operation variables.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object CreateUserComplaintReportMutationSelections {
  /**
   * A Boolean is a scalar leaf, so this field has no .selections call, no __typename and no
   * fragment; the whole response is one value.
   */
  private val createUserComplaintReportSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createUserComplaintReport",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "body",
        value = CompiledVariable("body")
      ).build(),
      CompiledArgument.Builder(
        name = "reason",
        value = CompiledVariable("reason")
      ).build(),
      CompiledArgument.Builder(
        name = "targetUserInfoId",
        value = CompiledVariable("targetUserInfoId")
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = createUserComplaintReportSelections
}
