/*
 * Lists the three notification switches that a mobile notification-setting response returns, each
 * declared as a non-null GraphQL Boolean.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

object MobileNotificationSettingFragmentSelections {
  /**
   * Plain scalar fields with no nested selections, so nothing else has to be initialized before
   * this list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "newPrivateMessageEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "newProfileVisitEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "newLikedMeEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
