/*
 * Holds one user's account data as an Apollo GraphQL fragment result: two ids, an admin flag, and
 * seven grouped sections. Each section is a small wrapper that pairs the response's __typename
 * with a nested fragment object holding the actual fields.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only premiumSettings is nullable, so it is the one group callers must null-check before reading.
 */
data class MeFragment(
  val userId: String,
  val userInfoId: String,
  val admin: Boolean,
  val discoverySettings: DiscoverySettings,
  val mobileSettings: MobileSettings,
  val mobileNotificationSettings: MobileNotificationSettings,
  val premiumSettings: PremiumSettings?,
  val discoveryFilterSettings: DiscoveryFilterSettings,
  val profileSettings: ProfileSettings,
  val info: Info,
) : Fragment.Data {

  data class DiscoverySettings(
    val __typename: String,
    val discoverySettingsFragment: DiscoverySettingsFragment,
  )

  data class MobileSettings(
    val __typename: String,
    val mobileSettingsFragment: MobileSettingsFragment,
  )

  data class MobileNotificationSettings(
    val __typename: String,
    val mobileNotificationSettingFragment: MobileNotificationSettingFragment,
  )

  /**
   * An absent premium group is null on the outer property, not an empty wrapper.
   */
  data class PremiumSettings(
    val __typename: String,
    val premiumSettingsFragment: PremiumSettingsFragment,
  )

  data class DiscoveryFilterSettings(
    val __typename: String,
    val discoveryFilterSettingsFragment: DiscoveryFilterSettingsFragment,
  )

  data class ProfileSettings(
    val __typename: String,
    val profileSettingsFragment: ProfileSettingsFragment,
  )

  /**
   * Unlike the settings wrappers, this one carries user details through myInfoFragment.
   */
  data class Info(
    val __typename: String,
    val myInfoFragment: MyInfoFragment,
  )
}
