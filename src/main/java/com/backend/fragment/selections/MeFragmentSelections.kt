/*
 * Describes, as run-time data, the field tree that MeFragment selects. __root lists three scalar
 * fields and seven object fields, and each object field points at a private list that requests
 * __typename and then spreads another fragment's __root under a type condition. The private lists
 * sit above __root because object properties initialise in declaration order and __root reads them
 * while it is built.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DiscoveryFilterSettings
import com.backend.type.DiscoverySettings
import com.backend.type.GraphQLBoolean
import com.backend.type.GraphQLString
import com.backend.type.MobileNotificationSettings
import com.backend.type.MobileSettings
import com.backend.type.MyInfo
import com.backend.type.PremiumSettings
import com.backend.type.ProfileSettings

object MeFragmentSelections {
  /**
   * Each private list has the same two-part shape: a required __typename and a CompiledFragment
   * whose typeCondition and single possibleTypes entry name the same type, so the spread applies
   * only when __typename matches that name.
   */
  private val discoverySettingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DiscoverySettings",
      possibleTypes = listOf("DiscoverySettings")
    ).selections(
      selections = DiscoverySettingsFragmentSelections.__root
    ).build()
  )

  /**
   * Mirrors the list above for MobileSettings, spreading MobileSettingsFragmentSelections.__root.
   */
  private val mobileSettingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MobileSettings",
      possibleTypes = listOf("MobileSettings")
    ).selections(
      selections = MobileSettingsFragmentSelections.__root
    ).build()
  )

  /**
   * Same shape for MobileNotificationSettings objects.
   */
  private val mobileNotificationSettingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MobileNotificationSettings",
      possibleTypes = listOf("MobileNotificationSettings")
    ).selections(
      selections = MobileNotificationSettingFragmentSelections.__root
    ).build()
  )

  /**
   * Used by premiumSettings, the one field in __root whose type is not wrapped in notNull(), so
   * premiumSettings may be null and these selections apply only when an object is present.
   */
  private val premiumSettingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PremiumSettings",
      possibleTypes = listOf("PremiumSettings")
    ).selections(
      selections = PremiumSettingsFragmentSelections.__root
    ).build()
  )

  /**
   * Same shape, keyed to DiscoveryFilterSettings and its fragment's selections.
   */
  private val discoveryFilterSettingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DiscoveryFilterSettings",
      possibleTypes = listOf("DiscoveryFilterSettings")
    ).selections(
      selections = DiscoveryFilterSettingsFragmentSelections.__root
    ).build()
  )

  /**
   * Same shape, keyed to ProfileSettings and its fragment's selections.
   */
  private val profileSettingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileSettings",
      possibleTypes = listOf("ProfileSettings")
    ).selections(
      selections = ProfileSettingsFragmentSelections.__root
    ).build()
  )

  /**
   * Used by the info field, whose GraphQL type is MyInfo; the type condition names the type, not
   * the field.
   */
  private val infoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyInfo",
      possibleTypes = listOf("MyInfo")
    ).selections(
      selections = MyInfoFragmentSelections.__root
    ).build()
  )

  /**
   * Top-level selections: userId, userInfoId and admin are required scalars with no sub-selection,
   * followed by the seven object fields, each tied to its private list above; notNull() marks
   * every field required except premiumSettings.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userInfoId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "admin",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "discoverySettings",
      type = DiscoverySettings.type.notNull()
    ).selections(
      selections = discoverySettingsSelections
    ).build(),
    CompiledField.Builder(
      name = "mobileSettings",
      type = MobileSettings.type.notNull()
    ).selections(
      selections = mobileSettingsSelections
    ).build(),
    CompiledField.Builder(
      name = "mobileNotificationSettings",
      type = MobileNotificationSettings.type.notNull()
    ).selections(
      selections = mobileNotificationSettingsSelections
    ).build(),
    CompiledField.Builder(
      name = "premiumSettings",
      type = PremiumSettings.type
    ).selections(
      selections = premiumSettingsSelections
    ).build(),
    CompiledField.Builder(
      name = "discoveryFilterSettings",
      type = DiscoveryFilterSettings.type.notNull()
    ).selections(
      selections = discoveryFilterSettingsSelections
    ).build(),
    CompiledField.Builder(
      name = "profileSettings",
      type = ProfileSettings.type.notNull()
    ).selections(
      selections = profileSettingsSelections
    ).build(),
    CompiledField.Builder(
      name = "info",
      type = MyInfo.type.notNull()
    ).selections(
      selections = infoSelections
    ).build()
  )
}
