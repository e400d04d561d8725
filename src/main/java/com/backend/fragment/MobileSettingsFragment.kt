/*
 * Holds three required Boolean flags for vibration, LED and sounds.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

data class MobileSettingsFragment(
  val vibrationEnabled: Boolean,
  val ledEnabled: Boolean,
  val soundsEnabled: Boolean
) : Fragment.Data
