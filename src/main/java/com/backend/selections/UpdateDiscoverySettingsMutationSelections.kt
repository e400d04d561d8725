/*
 * Describes the update-discovery-settings mutation as Apollo compiled selections: one non-null
 * Boolean field whose only argument is an input object built from nine operation variables.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.type.GraphQLBoolean

public object UpdateDiscoverySettingsMutationSelections {
  /**
   * Each map key names a field of the input object, and its CompiledVariable names the operation
   * variable that supplies it when the request runs. The keys here differ from the filter-settings
   * input, for example "showMenEnabled" here against "showMen" there.
   */
  private val __updateDiscoverySettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateDiscoverySettings", 
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input", 
          value = mapOf<String, Any?>(
            "discoveryEnabled" to CompiledVariable("discoveryEnabled"),
            "showMenEnabled" to CompiledVariable("showMenEnabled"),
            "showWomenEnabled" to CompiledVariable("showWomenEnabled"),
            "showLastActiveAtEnabled" to CompiledVariable("showLastActiveAtEnabled"),
            "education" to CompiledVariable("education"),
            "occupation" to CompiledVariable("occupation"),
            "children" to CompiledVariable("children"),
            "maritalStatus" to CompiledVariable("maritalStatus"),
            "lookingForRelationship" to CompiledVariable("lookingForRelationship")
          )
        ).build()
      )
    ).build()
  )

  public val __root: List<CompiledSelection> = __updateDiscoverySettings
}
