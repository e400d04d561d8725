/*
 * Declares, as Apollo compiled selections, the flat set of fields read for discovery filter
 * settings. These are a distance toggle and value, two gender toggles, an age range given as
 * minAge and maxAge, and three enum-typed preferences. Every field is a non-null scalar or enum,
 * so there are no nested selections and no __typename request.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus
import com.backend.type.GraphQLBoolean
import com.backend.type.GraphQLInt

object DiscoveryFilterSettingsFragmentSelections {
  /**
   * children is typed with the DiscoveryFilterSettingsChildren enum here, while
   * DiscoverySettingsFragmentSelections reads its children field as a Boolean.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "distanceEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "distance",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "showMen",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "showWomen",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minAge",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxAge",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maritalStatus",
      type = DiscoveryFilterSettingsMaritalStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "children",
      type = DiscoveryFilterSettingsChildren.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lookingForRelationship",
      type = DiscoveryFilterSettingsLookingForRelationship.type.notNull()
    ).build()
  )
}
