/*
 * Holds the compiled selection for the createFeedPostComplaintReport mutation. It is a non-null
 * Boolean field with no sub-selections. Its three arguments (body, feedPostId and reason) each
 * take their value from the identically named operation variable.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object CreateFeedPostComplaintReportMutationSelections {
  /**
   * The variable names must keep matching those the operation declares, since nothing here
   * supplies a value directly.
   */
  private val createFeedPostComplaintReportField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createFeedPostComplaintReport",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "body",
        value = CompiledVariable("body")
      ).build(),
      CompiledArgument.Builder(
        name = "feedPostId",
        value = CompiledVariable("feedPostId")
      ).build(),
      CompiledArgument.Builder(
        name = "reason",
        value = CompiledVariable("reason")
      ).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = createFeedPostComplaintReportField
}
