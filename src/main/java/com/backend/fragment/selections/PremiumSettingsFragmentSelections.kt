/*
 * Selects a user's premium state: a non-null Int level and a non-null DateTime at which premium
 * expires.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.GraphQLInt

object PremiumSettingsFragmentSelections {
  /**
   * Both fields are flat scalars marked notNull.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "premiumLevel",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "premiumExpiresAt",
      type = DateTime.type.notNull()
    ).build()
  )
}
