/*
 * Selects a session's user id, its token string and its expiry time, all declared non-null.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.GraphQLString

object SessionFragmentSelections {
  /**
   * Flat scalar list; expiresAt uses the custom DateTime scalar rather than a string.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sessionToken",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expiresAt",
      type = DateTime.type.notNull()
    ).build()
  )
}
