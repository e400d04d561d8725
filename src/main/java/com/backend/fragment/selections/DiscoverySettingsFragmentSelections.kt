/*
 * Declares, as Apollo compiled selections, the fields read for discovery settings, which are all
 * scalars or enums with no nested objects.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus
import com.backend.type.GraphQLBoolean
import com.backend.type.GraphQLString

object DiscoverySettingsFragmentSelections {
  /**
   * The two toggles, children and the two enums are non-null, while education and occupation are
   * nullable strings; children is a Boolean here, not the enum the filter settings use.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "discoveryEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "showLastActiveAtEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maritalStatus",
      type = DiscoverySettingsMaritalStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "children",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lookingForRelationship",
      type = DiscoverySettingsLookingForRelationship.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "education",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "occupation",
      type = GraphQLString.type
    ).build()
  )
}
