/*
 * Holds profile settings: optional birthday and gender, and a required completion flag.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import com.backend.type.ProfileSettingsGender
import org.joda.time.DateTime

data class ProfileSettingsFragment(
  val birthday: DateTime?,
  val gender: ProfileSettingsGender?,
  val profileCompleted: Boolean
) : Fragment.Data
