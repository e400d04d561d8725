/*
 * Describes the update-mobile-notification-settings mutation as Apollo compiled selections: one
 * non-null Boolean field whose input-object argument is built from three operation variables.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.type.GraphQLBoolean

public object UpdateMobileNotificationSettingsMutationSelections {
  /**
   * The map's keys are the input object's fields, and each takes its value from the same-named
   * variable. For example, "newLikedMeEnabled" resolves from the newLikedMeEnabled variable when
   * the request runs.
   */
  private val __updateMobileNotificationSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateMobileNotificationSettings", 
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input", 
          value = mapOf<String, Any?>(
            "newPrivateMessageEnabled" to CompiledVariable("newPrivateMessageEnabled"),
            "newProfileVisitEnabled" to CompiledVariable("newProfileVisitEnabled"),
            "newLikedMeEnabled" to CompiledVariable("newLikedMeEnabled")
          )
        ).build()
      )
    ).build()
  )

  public val __root: List<CompiledSelection> = __updateMobileNotificationSettings
}
