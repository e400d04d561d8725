package com.fenranex.dating.backend.controller

/**
 * All three switches are always sent; the settings screen changes them in place before saving.
 */
data class UpdateMobileNotificationSettingsData(
    var newPrivateMessageEnabled: Boolean,
    var newProfileVisitEnabled: Boolean,
    var newLikedMeEnabled: Boolean
)
