package com.fenranex.onlinedating.base

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's events (logins, sign-ups by method, screen actions) sent to Firebase Analytics. The
 * gender is true for male, false for female and null when unknown.
 */
class Analytics private constructor() {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(Application.instance)

    fun trackEmailLogin(isMale: Boolean?) = track("login", "email", isMale)

    fun trackEmailSignUp(isMale: Boolean?) = track("sign_up", "email", isMale)

    fun trackFacebookSignUp(isMale: Boolean?) = track("sign_up", "facebook", isMale)

    fun trackGoogleSignUp(isMale: Boolean?) = track("sign_up", "google", isMale)

    fun trackEvent(category: String, action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        firebaseAnalytics.logEvent(category, bundle)
    }

    private fun track(event: String, method: String, isMale: Boolean?) {
        val bundle = Bundle()
        bundle.putString("method", method)
        isMale?.let { bundle.putString("gender", if (it) "male" else "female") }
        firebaseAnalytics.logEvent(event, bundle)
    }

    companion object {
        private val sharedInstance by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = sharedInstance
    }
}
