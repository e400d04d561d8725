/*
 * Immutable value holding three required on/off flags for mobile notification kinds.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

data class MobileNotificationSettingFragment(
  val newPrivateMessageEnabled: Boolean,
  val newProfileVisitEnabled: Boolean,
  val newLikedMeEnabled: Boolean
) : Fragment.Data
