package com.fenranex.onlinedating.base.analytics

import com.fenranex.onlinedating.base.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the Firebase Analytics instance that the event trackers (PremiumAnalytics) log to.
 */
class NewAnalytics {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(Application.instance)
}
