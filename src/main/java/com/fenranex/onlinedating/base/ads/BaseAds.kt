package com.fenranex.onlinedating.base.ads

import androidx.appcompat.app.AppCompatActivity
import com.fenranex.onlinedating.base.Application

class BaseAds {

    var newNotificationInterstitial: InterstitialAd? = null
    var newTopicInterstitial: InterstitialAd? = null

    companion object {
        val instance: BaseAds = BaseAds()
    }

    fun loadNewNotificationInterstitial() {
        // Built on the application context so the ad can outlive any activity; the activity is
        // only passed at show time.
        newNotificationInterstitial = InterstitialAd(Application.instance)
        newNotificationInterstitial?.load()
    }

    fun loadNewTopicInterstitial() {
        newTopicInterstitial = InterstitialAd(Application.instance)
        newTopicInterstitial?.load()
    }

    fun preload() {
        loadNewTopicInterstitial()
        loadNewNotificationInterstitial()
    }

    fun showNewNotificationInterstitial(context: AppCompatActivity, callback: () -> Unit) {
        // When no ad has been created yet (preload not run), the callback runs at once so the
        // caller's flow is never blocked, and an ad is loaded for the next time.
        if (newNotificationInterstitial == null) {
            callback()
            loadNewNotificationInterstitial()
        } else {
            // Once the ad is closed, continue and load the next one
            newNotificationInterstitial?.setOnAdClosedCallback {
                callback()
                // The same instance is reloaded, so a later show reuses it rather than creating a
                // new ad.
                newNotificationInterstitial?.load()
            }
            newNotificationInterstitial?.show(context)
        }
    }

    fun showNewTopicInterstitial(context: AppCompatActivity, callback: () -> Unit) {
        if (newTopicInterstitial == null) {
            callback()
            loadNewTopicInterstitial()
        } else {
            // Once the ad is closed, continue and load the next one
            newTopicInterstitial?.setOnAdClosedCallback {
                callback()
                newTopicInterstitial?.load()
            }
            newTopicInterstitial?.show(context)
        }
    }
}
