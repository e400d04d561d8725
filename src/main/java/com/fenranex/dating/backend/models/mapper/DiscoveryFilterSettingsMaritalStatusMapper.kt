/*
 * Maps the filter's marital status enum to the Int codes 0 to 3 for parceling, and maps those
 * codes back.
 */
package com.fenranex.dating.backend.models.mapper

import com.backend.type.DiscoveryFilterSettingsMaritalStatus

object DiscoveryFilterSettingsMaritalStatusMapper {
    /**
     * Single, Divorced and Widowed take 0 to 2. Any and any other constant become 3.
     */
    fun enumToInt(value: DiscoveryFilterSettingsMaritalStatus): Int = when (value) {
        DiscoveryFilterSettingsMaritalStatus.Single -> 0
        DiscoveryFilterSettingsMaritalStatus.Divorced -> 1
        DiscoveryFilterSettingsMaritalStatus.Widowed -> 2
        else -> 3
    }

    /**
     * An unknown code, for example 9, reads back as Any rather than failing.
     */
    fun intToEnum(value: Int): DiscoveryFilterSettingsMaritalStatus = when (value) {
        0 -> DiscoveryFilterSettingsMaritalStatus.Single
        1 -> DiscoveryFilterSettingsMaritalStatus.Divorced
        2 -> DiscoveryFilterSettingsMaritalStatus.Widowed
        3 -> DiscoveryFilterSettingsMaritalStatus.Any
        else -> DiscoveryFilterSettingsMaritalStatus.Any
    }
}
