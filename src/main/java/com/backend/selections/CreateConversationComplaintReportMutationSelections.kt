/*
 * Holds the compiled selection for the createConversationComplaintReport mutation. The mutation
 * returns a non-null Boolean with no sub-selections. Its four arguments (body, conversationId,
 * reason, targetUserInfoId) are each bound to an operation variable of the same name, so all four
 * values come from the variables at execution time.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object CreateConversationComplaintReportMutationSelections {
  /**
   * Each argument name is paired with an identically named CompiledVariable. Renaming a variable
   * in the operation means changing the matching string here too.
   */
  private val createConversationComplaintReportField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createConversationComplaintReport",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "body",
        value = CompiledVariable("body")
      ).build(),
      CompiledArgument.Builder(
        name = "conversationId",
        value = CompiledVariable("conversationId")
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

  /**
   * Public entry point, the same list object as createConversationComplaintReportField.
   */
  public val __root: List<CompiledSelection> = createConversationComplaintReportField
}
