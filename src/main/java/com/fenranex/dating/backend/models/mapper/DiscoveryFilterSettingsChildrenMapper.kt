/*
 * Converts the children filter enum to and from an Int for parcel storage. Yes becomes 0, No
 * becomes 1, and every other constant, including Any, becomes 2.
 */
package com.fenranex.dating.backend.models.mapper

import com.backend.type.DiscoveryFilterSettingsChildren

object DiscoveryFilterSettingsChildrenMapper {
    fun enumToInt(value: DiscoveryFilterSettingsChildren): Int = when (value) {
        DiscoveryFilterSettingsChildren.Yes -> 0
        DiscoveryFilterSettingsChildren.No -> 1
        else -> 2
    }

    /**
     * Any code outside 0 to 2, such as -1, reads back as Any. So code 2 and unknown codes both end
     * up as Any.
     */
    fun intToEnum(value: Int): DiscoveryFilterSettingsChildren = when (value) {
        0 -> DiscoveryFilterSettingsChildren.Yes
        1 -> DiscoveryFilterSettingsChildren.No
        2 -> DiscoveryFilterSettingsChildren.Any
        else -> DiscoveryFilterSettingsChildren.Any
    }
}
