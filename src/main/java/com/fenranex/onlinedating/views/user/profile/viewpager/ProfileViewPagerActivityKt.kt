/*
 * Holds the Bundle keys that the profile pager activity and its ProfileFragment pages use for
 * their arguments.
 */
@file:JvmName("ProfileViewPagerActivityKt")

package com.fenranex.onlinedating.views.user.profile.viewpager

const val PARAM_USER_INFO_ID = "userInfoId"

internal const val PARAM_CURRENT_USER_INFO_ID = "currentUserInfoId"

internal const val PARAM_USER_INFO_IDS = "userInfoId"

internal const val PARAM_SHOW_SPOTLIGHT_VIEW = "showSpotlightView"
