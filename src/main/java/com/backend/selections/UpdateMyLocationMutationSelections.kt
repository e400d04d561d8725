/*
 * Describes the single non-null Boolean field updateMyLocation, which takes five separate
 * arguments and no wrapping input object. __root exposes it as the only top-level selection.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLBoolean

internal object UpdateMyLocationMutationSelections {
  /**
   * The five arguments are city, country, countryCode, latitude and longitude. Each is its own
   * CompiledArgument bound to a variable of the same name. A name in CompiledVariable that does
   * not match a variable the operation declares would leave that argument without a value.
   */
  private val __updateMyLocation = CompiledField.Builder(
    name = "updateMyLocation",
    type = GraphQLBoolean.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder(
      name = "city",
      value = CompiledVariable("city")
    ).build(),
    CompiledArgument.Builder(
      name = "country",
      value = CompiledVariable("country")
    ).build(),
    CompiledArgument.Builder(
      name = "countryCode",
      value = CompiledVariable("countryCode")
    ).build(),
    CompiledArgument.Builder(
      name = "latitude",
      value = CompiledVariable("latitude")
    ).build(),
    CompiledArgument.Builder(
      name = "longitude",
      value = CompiledVariable("longitude")
    ).build()
  )).build()

  val __root: List<CompiledSelection> = listOf(__updateMyLocation)
}
