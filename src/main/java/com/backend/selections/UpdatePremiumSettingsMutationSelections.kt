/*
 * Describes the single non-null Boolean field updatePremiumSettings, which takes one "input"
 * object built from two variables. __root exposes that field as the only top-level selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

internal object UpdatePremiumSettingsMutationSelections {
  /**
   * premiumLevel and premiumExpiresAt are nested inside the "input" argument, not passed as
   * top-level arguments. The map is typed Map<String, Any> so it can hold CompiledVariable values.
   */
  private val __updatePremiumSettings = CompiledField.Builder(
    name = "updatePremiumSettings",
    type = GraphQLBoolean.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder(
      name = "input",
      value = mapOf<String, Any>(
        "premiumLevel" to CompiledVariable("premiumLevel"),
        "premiumExpiresAt" to CompiledVariable("premiumExpiresAt")
      )
    ).build()
  )).build()

  val __root: List<CompiledSelection> = listOf(__updatePremiumSettings)
}
