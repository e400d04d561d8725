/*
 * Converts the filter's relationship-goal enum to an Int and back, so the filter settings can be
 * stored in a Parcel.
 */
package com.fenranex.dating.backend.models.mapper

import com.backend.type.DiscoveryFilterSettingsLookingForRelationship

object DiscoveryFilterSettingsLookingForRelationshipMapper {
    /**
     * Stable, Friendship and Fun take 0 to 2. The else branch gives 3 to Any and to any other
     * constant.
     */
    fun enumToInt(value: DiscoveryFilterSettingsLookingForRelationship): Int = when (value) {
        DiscoveryFilterSettingsLookingForRelationship.Stable -> 0
        DiscoveryFilterSettingsLookingForRelationship.Friendship -> 1
        DiscoveryFilterSettingsLookingForRelationship.Fun -> 2
        else -> 3
    }

    /**
     * Codes above 3 and negative codes fall back to Any. Writing and then reading any constant
     * other than the first three therefore yields Any.
     */
    fun intToEnum(value: Int): DiscoveryFilterSettingsLookingForRelationship = when (value) {
        0 -> DiscoveryFilterSettingsLookingForRelationship.Stable
        1 -> DiscoveryFilterSettingsLookingForRelationship.Friendship
        2 -> DiscoveryFilterSettingsLookingForRelationship.Fun
        3 -> DiscoveryFilterSettingsLookingForRelationship.Any
        else -> DiscoveryFilterSettingsLookingForRelationship.Any
    }
}
