package com.fenranex.dating.backend.controller

import com.backend.type.ProfileSettingsGender
import org.joda.time.DateTime

/**
 * A null field is left out of the request and keeps its value on the server.
 */
data class UpdateProfileSettingsData(
    val gender: ProfileSettingsGender? = null,
    val birthday: DateTime? = null
)
