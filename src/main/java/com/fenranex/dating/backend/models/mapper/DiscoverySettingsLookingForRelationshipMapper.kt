/*
 * Maps the profile's own relationship-goal enum to Int codes for parceling. Unlike the filter
 * mapper, the fallback constant here is None rather than Any.
 */
package com.fenranex.dating.backend.models.mapper

import com.backend.type.DiscoverySettingsLookingForRelationship

object DiscoverySettingsLookingForRelationshipMapper {
    /**
     * Every constant besides Stable, Friendship and Fun, None included, is written as 3.
     */
    fun enumToInt(value: DiscoverySettingsLookingForRelationship): Int = when (value) {
        DiscoverySettingsLookingForRelationship.Stable -> 0
        DiscoverySettingsLookingForRelationship.Friendship -> 1
        DiscoverySettingsLookingForRelationship.Fun -> 2
        else -> 3
    }

    /**
     * Code 3 and any unmatched code read back as None, so 5 gives None.
     */
    fun intToEnum(value: Int): DiscoverySettingsLookingForRelationship = when (value) {
        0 -> DiscoverySettingsLookingForRelationship.Stable
        1 -> DiscoverySettingsLookingForRelationship.Friendship
        2 -> DiscoverySettingsLookingForRelationship.Fun
        3 -> DiscoverySettingsLookingForRelationship.None
        else -> DiscoverySettingsLookingForRelationship.None
    }
}
