/*
 * Selects a user's id, whether the user has a profile photo, and a follower count, all declared
 * non-null.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean
import com.backend.type.GraphQLInt
import com.backend.type.GraphQLString

object UserInfoFragmentSelections {
  /**
   * Every field is a notNull scalar, so there are no nested selections to keep in sync.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasProfilePhoto",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "followersCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
