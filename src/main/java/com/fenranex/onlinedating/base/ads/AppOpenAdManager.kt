/*
 * The activity callbacks remember the activity last started or resumed. The process ON_START
 * handler uses that activity as its only check that a screen exists before it shows the ad loaded
 * during an earlier foreground. The ad leaves loadedAd before the async ads check, and a fresh
 * load starts on every foreground whether or not an ad was shown. The class works only when it is
 * registered both as activity callbacks and as a lifecycle observer.
 */
package com.fenranex.onlinedating.base.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenranex.onlinedating.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * AdMob app-open ads: follows the activity in front and, each time the app comes to the
 * foreground, shows the ad loaded earlier (unless AdsHelper spares the user ads), then loads the
 * next one.
 */
class AppOpenAdManager(private val application: Application) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    private var currentActivity: Activity? = null
    private var loadedAd: InterstitialAd? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        val ad = loadedAd
        // Cleared before the async check, so an ad is shown at most once.
        loadedAd = null
        // On the first foreground nothing has loaded yet, so ads appear from the second foreground
        // on.
        if (ad != null && currentActivity != null) {
            AdsHelper.shouldShowAdsAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show -> if (show) ad.show() }, { })
        }
        val next = InterstitialAd(application)
        next.adUnitId = application.getString(R.string.admob_app_open_id)
        next.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Only a successful load sets loadedAd; a failure leaves it null until the next
                // foreground loads again.
                loadedAd = next
            }
        }
        next.loadAd(AdRequest.Builder().build())
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the destruction of an older activity from clearing a newer one
        // that has already started.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
