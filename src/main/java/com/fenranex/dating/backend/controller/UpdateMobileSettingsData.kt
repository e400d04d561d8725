package com.fenranex.dating.backend.controller

/**
 * All three switches are always sent; the settings screen changes them in place before saving.
 */
data class UpdateMobileSettingsData(
    var ledEnabled: Boolean,
    var vibrationEnabled: Boolean,
    var soundsEnabled: Boolean
)
