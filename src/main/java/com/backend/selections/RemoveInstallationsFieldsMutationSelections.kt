/*
 * Describes, as Apollo compiled selections, the one field the remove-installation-fields mutation
 * selects: a non-null Boolean with two arguments, each bound to an operation variable of the same
 * name.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.type.GraphQLBoolean

public object RemoveInstallationsFieldsMutationSelections {
  /**
   * The result is a scalar, so the field is built without a selections call and ends at the
   * Boolean.
   */
  private val __removeInstallationFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeInstallationFields", 
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "id", 
          value = CompiledVariable("id")
        ).build(),
        CompiledArgument.Builder(
          name = "userId", 
          value = CompiledVariable("userId")
        ).build()
      )
    ).build()
  )

  public val __root: List<CompiledSelection> = __removeInstallationFields
}
