package com.fenranex.onlinedating.views.user.login.helper

import com.backend.type.ProfileSettingsGender

/**
 * Turns the genders of the login and profile flows into the one analytics uses: true for male,
 * false for female, null when unknown.
 */
object LoginHelper {
    fun genderStringToGender(gender: String): Boolean? = when (gender) {
        "male" -> true
        "female" -> false
        else -> null
    }

    fun profileSettingsGenderToGender(gender: ProfileSettingsGender?): Boolean? = when (gender) {
        ProfileSettingsGender.Male -> true
        ProfileSettingsGender.Female -> false
        else -> null
    }
}
