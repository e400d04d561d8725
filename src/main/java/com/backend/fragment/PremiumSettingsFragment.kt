package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

/**
 * Holds the premium level and its expiry; the expiry is kept as a Joda DateTime custom scalar.
 */
data class PremiumSettingsFragment(
  val premiumLevel: Int,
  val premiumExpiresAt: DateTime
) : Fragment.Data
