/*
 * Holds discovery settings: two toggles, two enum preferences, a children flag and optional
 * education and occupation strings.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus

/**
 * Only education and occupation may be null.
 */
data class DiscoverySettingsFragment(
  val discoveryEnabled: Boolean,
  val showLastActiveAtEnabled: Boolean,
  val maritalStatus: DiscoverySettingsMaritalStatus,
  val children: Boolean,
  val lookingForRelationship: DiscoverySettingsLookingForRelationship,
  val education: String?,
  val occupation: String?
) : Fragment.Data
