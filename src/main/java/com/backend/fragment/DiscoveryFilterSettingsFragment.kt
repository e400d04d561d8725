/*
 * Holds a discovery filter as immutable values: a distance toggle and range, which genders to
 * show, an age span, and three enum-typed preference filters.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus

/**
 * Every property is non-null, so a parsed instance requires all nine fields in the response.
 */
data class DiscoveryFilterSettingsFragment(
  val distanceEnabled: Boolean,
  val distance: Int,
  val showMen: Boolean,
  val showWomen: Boolean,
  val minAge: Int,
  val maxAge: Int,
  val maritalStatus: DiscoveryFilterSettingsMaritalStatus,
  val children: DiscoveryFilterSettingsChildren,
  val lookingForRelationship: DiscoveryFilterSettingsLookingForRelationship
) : Fragment.Data
