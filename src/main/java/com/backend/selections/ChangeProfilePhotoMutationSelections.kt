/*
 * Holds the compiled selection for the changeProfilePhoto mutation. It is a single non-null
 * Boolean field whose one argument, id, is bound to the operation variable id, and it selects no
 * sub-fields.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object ChangeProfilePhotoMutationSelections {
  /**
   * The value is not fixed here. The CompiledVariable makes the id come from the variables
   * supplied with each execution.
   */
  private val changeProfilePhotoField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "changeProfilePhoto",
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

  public val __root: List<CompiledSelection> = changeProfilePhotoField
}
