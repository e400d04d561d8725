/*
 * Describes, as Apollo compiled selections, the createUserProfilePhotoComplaintReport mutation:
 * one non-null Boolean field taking four arguments from operation variables, with no nested
 * selections.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

public object CreateUserProfilePhotoComplaintReportMutationSelections {
  /**
   * photoId joins the three arguments used by the user complaint report; each is resolved by
   * variable name, and the scalar Boolean result means nothing beneath it is selected.
   */
  private val createUserProfilePhotoComplaintReportSelections: List<CompiledSelection> =
      listOf(
    CompiledField.Builder(
      name = "createUserProfilePhotoComplaintReport",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "body",
        value = CompiledVariable("body")
      ).build(),
      CompiledArgument.Builder(
        name = "photoId",
        value = CompiledVariable("photoId")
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

  public val __root: List<CompiledSelection> = createUserProfilePhotoComplaintReportSelections
}
