package com.fenranex.onlinedating.libs

import com.backend.type.ProfileSettingsGender

/**
 * Profile settings in the string form the app passes around.
 */
object ProfileStringHelper {

    /** "male" or "female"; null when the gender is unset or unknown. */
    fun profileSettingsGenderToString(gender: ProfileSettingsGender?): String? = when (gender) {
        ProfileSettingsGender.Male -> "male"
        ProfileSettingsGender.Female -> "female"
        else -> null
    }
}
