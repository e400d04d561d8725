package com.fenranex.dating.backend.controller

import org.joda.time.DateTime

/**
 * superLikesPerDay is sent as the premium level.
 */
data class UpdatePremiumSettingsData(
    val superLikesPerDay: Int,
    val premiumExpiresAt: DateTime
)
