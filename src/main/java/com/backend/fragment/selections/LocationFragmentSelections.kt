/*
 * Declares, as Apollo compiled selections, a location as a non-null integer distance with nullable
 * country and city strings; DiscoveryUserFragmentSelections reaches it through its location field.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.GraphQLInt
import com.backend.type.GraphQLString

object LocationFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "distance",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build()
  )
}
