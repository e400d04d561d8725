/*
 * Turns a MeFragment into a model, building each nested settings fragment into its settings class
 * once, at construction; only the premium settings may be missing. isMale, isPremium and age() are
 * not stored. They read those copies on every access, and the last two also read the current
 * clock, so their answers can change over time for the same instance.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.MeFragment
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.models.settings.DiscoveryFilterSettings
import com.fenranex.dating.backend.models.settings.DiscoverySettings
import com.fenranex.dating.backend.models.settings.MobileNotificationSettings
import com.fenranex.dating.backend.models.settings.MobileSettings
import com.fenranex.dating.backend.models.settings.PremiumSettings
import com.fenranex.dating.backend.models.settings.ProfileSettings
import org.joda.time.DateTime
import org.joda.time.Years

/**
 * The signed-in user with all of their settings.
 */
class Me(me: MeFragment) {
    val userId: String = me.userId
    val userInfoId: String = me.userInfoId
    val admin: Boolean = me.admin
    val discoverySettings = DiscoverySettings(me.discoverySettings.discoverySettingsFragment)
    val mobileSettings = MobileSettings(me.mobileSettings.mobileSettingsFragment)
    val mobileNotificationSettings =
        MobileNotificationSettings(me.mobileNotificationSettings.mobileNotificationSettingFragment)
    /**
     * Null when the fragment has none, and isPremium then yields false. With level 2 and an expiry
     * of yesterday, isPremium is also false.
     */
    val premiumSettings: PremiumSettings? = me.premiumSettings?.let { PremiumSettings(it.premiumSettingsFragment) }
    val discoveryFilterSettings =
        DiscoveryFilterSettings(me.discoveryFilterSettings.discoveryFilterSettingsFragment)
    val profileSettings = ProfileSettings(me.profileSettings.profileSettingsFragment)
    val info = MyInfo(me.info.myInfoFragment)

    /**
     * False both for any other gender and when the gender is null.
     */
    val isMale: Boolean
        get() = profileSettings.gender == ProfileSettingsGender.Male

    /**
     * Premium while the level is above 0 and the expiry date lies ahead.
     */
    val isPremium: Boolean
        get() = premiumSettings?.let { it.premiumLevel > 0 && it.premiumExpiresAt.isAfterNow } ?: false

    /**
     * Whole years since the birthday, or 0 when no birthday is set.
     */
    fun age(): Int = profileSettings.birthday?.let { Years.yearsBetween(it, DateTime.now()).years } ?: 0
}
