/*
 * Maps a nullable gender to an Int for parceling. Male is 0, Female is 1, and null or any other
 * constant is 2.
 */
package com.fenranex.dating.backend.models.mapper

import com.backend.type.ProfileSettingsGender

object ProfileSettingsGenderMapper {
    fun enumToInt(value: ProfileSettingsGender?): Int = when (value) {
        ProfileSettingsGender.Male -> 0
        ProfileSettingsGender.Female -> 1
        else -> 2
    }

    /**
     * Returns null for 2 and for any other code, so a null gender survives a write-read round
     * trip.
     */
    fun intToEnum(value: Int): ProfileSettingsGender? = when (value) {
        0 -> ProfileSettingsGender.Male
        1 -> ProfileSettingsGender.Female
        else -> null
    }
}
