/*
 * Maps the profile's marital status enum to Int codes 0 to 3 for parceling, with None as the
 * fallback.
 */
package com.fenranex.dating.backend.models.mapper

import com.backend.type.DiscoverySettingsMaritalStatus

object DiscoverySettingsMaritalStatusMapper {
    /**
     * Single is 0, Divorced 1 and Widowed 2. The else branch writes 3 for None and for any other
     * constant.
     */
    fun enumToInt(value: DiscoverySettingsMaritalStatus): Int = when (value) {
        DiscoverySettingsMaritalStatus.Single -> 0
        DiscoverySettingsMaritalStatus.Divorced -> 1
        DiscoverySettingsMaritalStatus.Widowed -> 2
        else -> 3
    }

    /**
     * Code 3 and any other unknown Int read back as None.
     */
    fun intToEnum(value: Int): DiscoverySettingsMaritalStatus = when (value) {
        0 -> DiscoverySettingsMaritalStatus.Single
        1 -> DiscoverySettingsMaritalStatus.Divorced
        2 -> DiscoverySettingsMaritalStatus.Widowed
        3 -> DiscoverySettingsMaritalStatus.None
        else -> DiscoverySettingsMaritalStatus.None
    }
}
