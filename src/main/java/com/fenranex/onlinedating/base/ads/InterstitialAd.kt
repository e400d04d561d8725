/*
 * load() gets the network order off the main thread, asking AdsHelper first when checkAds is set
 * and then the portal. loadFromOrder then walks that order on the main thread: each network's
 * failure callback moves to the next index, and the first success stores its ad and clears
 * loading. The loading flag keeps the walk to one at a time. The safe flag remembers which variant
 * ran last, so onResume repeats it. Closing either kind of ad calls onAdClosedCallback.
 */
package com.fenranex.onlinedating.base.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fenranex.ads.sdk.android.ads.interstitial.dialog.InterstitialDialogAd
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * One full-screen ad, loaded ahead of time by trying the portal's ad order (AdMob, then the house
 * ads; the other networks have no interstitials) and kept until it is shown. With checkAds, no ad
 * loads for a user that AdsHelper spares ads. show() with no ad ready closes at once, so the
 * caller's flow goes on.
 */
class InterstitialAd(private val context: Context, private val checkAds: Boolean = false) {

    /**
     * Also called directly by show() when no ad is ready, so the caller continues either way.
     */
    var onAdClosedCallback: (() -> Unit)? = null

    private var admobAd: com.google.android.gms.ads.InterstitialAd? = null
    private var houseAd: InterstitialDialogAd? = null
    private var loading = false
    private var safe = false

    /**
     * The JvmName is needed because the property's generated setter has the same JVM name and
     * parameter type.
     */
    @JvmName("setOnAdClosedCallbackBlock")
    fun setOnAdClosedCallback(callback: () -> Unit) {
        onAdClosedCallback = callback
    }

    fun load() = load(false)

    /** Loads without AdMob. */
    fun loadSafe() = load(true)

    private fun load(safe: Boolean) {
        // A call made during a walk is dropped and keeps the first call's safe value.
        if (loading) {
            return
        }
        this.safe = safe
        loading = true
        // Any unshown ad is discarded, so a new load replaces it.
        admobAd = null
        houseAd = null
        val showAds = if (checkAds) AdsHelper.shouldShowAdsAsync() else Single.just(true)
        showAds.flatMap { show ->
            if (!show) {
                // An empty order makes loadFromOrder stop at once and clear loading.
                Single.just(ArrayList())
            } else {
                // If the portal fails, the default order is used, so AdMob and the house ads are
                // still tried.
                Application.instance.getPortal()
                    .map { AdsOrder(it.androidAdsPlatformOrder).interstitialAdsOrder }
                    .onErrorReturn { AdsOrder.defaultOrder }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order ->
                if (safe) {
                    // This mutation is allowed because both order getters return fresh lists.
                    // Example: ADMOB, MOPUB, HOUSE, APPBRAIN becomes MOPUB, HOUSE, APPBRAIN, so
                    // HOUSE is the only network loaded.
                    order.remove(AdsOrder.Order.ADMOB)
                }
                loadFromOrder(order, 0)
            }, {
                // Clears loading so that a later load or onResume can start again.
                loading = false
            })
    }

    private fun loadFromOrder(order: List<AdsOrder.Order>, index: Int) {
        // Reaching the end means every network failed; no ad is held, so show() closes at once.
        if (index >= order.size) {
            loading = false
            return
        }
        when (order[index]) {
            AdsOrder.Order.ADMOB -> loadAdmob { loadFromOrder(order, index + 1) }
            // MOPUB and APPBRAIN fall to the else branch and are skipped at once.
            AdsOrder.Order.HOUSE -> loadHouse { loadFromOrder(order, index + 1) }
            else -> loadFromOrder(order, index + 1)
        }
    }

    private fun loadAdmob(onFailed: () -> Unit) {
        val ad = com.google.android.gms.ads.InterstitialAd(context)
        ad.adUnitId = context.getString(R.string.admob_interstitial_id)
        ad.adListener = object : AdListener() {
            override fun onAdLoaded() {
                admobAd = ad
                loading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                onFailed()
            }

            override fun onAdClosed() {
                onAdClosedCallback?.invoke()
            }
        }
        ad.loadAd(AdRequest.Builder().build())
    }

    private fun loadHouse(onFailed: () -> Unit) {
        val ad = InterstitialDialogAd.create()
        ad.listener = object : InterstitialDialogAd.InterstitialAdListener {
            override fun onLoaded() {
                houseAd = ad
                loading = false
            }

            override fun onError(error: AdException) {
                onFailed()
            }

            override fun onClick() {}

            override fun onClosed() {
                onAdClosedCallback?.invoke()
            }
        }
        ad.load()
    }

    fun show(activity: AppCompatActivity) {
        // Both ads are taken out of their fields before showing, so a second show() without a new
        // load does not show the same ad again.
        val admob = admobAd
        val house = houseAd
        admobAd = null
        houseAd = null
        when {
            admob != null -> admob.show()
            // A house ad that is not ready falls through to the direct close callback.
            house != null && house.isReady() -> house.showAd(activity)
            else -> onAdClosedCallback?.invoke()
        }
    }

    /** Back on the screen: starts loading the next ad when none is ready or on its way. */
    fun onResume() {
        // Reuses the last load's safe flag, so a screen that called loadSafe never gets AdMob
        // here.
        if (!loading && admobAd == null && houseAd == null) {
            load(safe)
        }
    }
}
