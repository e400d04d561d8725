/*
 * Holds the compiled selection for the createFeedback mutation. It is a non-null Boolean field
 * with no sub-selections, and its two arguments, body and reason, are bound to operation variables
 * of the same names.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object CreateFeedbackMutationSelections {
  /**
   * Both argument values come from the operation's variables at execution time, so the operation
   * must declare body and reason.
   */
  private val createFeedbackField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createFeedback",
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
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = createFeedbackField
}
