/*
 * Describes the update-discovery-filter-settings mutation as Apollo compiled selections: one
 * non-null Boolean field that takes a single input-object argument assembled from eight operation
 * variables.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.type.GraphQLBoolean

public object UpdateDiscoveryFilterSettingsMutationSelections {
  /**
   * The input argument's value is a map, not a single variable. Each key is an input-object field,
   * and each value is the variable of the same name. For example, "minAge" resolves from the
   * minAge variable. Adding an input field means adding a key here and a matching operation
   * variable.
   */
  private val __updateDiscoveryFilterSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateDiscoveryFilterSettings", 
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input", 
          value = mapOf<String, Any?>(
            "distance" to CompiledVariable("distance"),
            "showMen" to CompiledVariable("showMen"),
            "showWomen" to CompiledVariable("showWomen"),
            "minAge" to CompiledVariable("minAge"),
            "maxAge" to CompiledVariable("maxAge"),
            "children" to CompiledVariable("children"),
            "maritalStatus" to CompiledVariable("maritalStatus"),
            "lookingForRelationship" to CompiledVariable("lookingForRelationship")
          )
        ).build()
      )
    ).build()
  )

  public val __root: List<CompiledSelection> = __updateDiscoveryFilterSettings
}
