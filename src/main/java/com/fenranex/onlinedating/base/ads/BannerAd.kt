/*
 * Fills a RelativeLayout with one banner by trying ad sources from a ranked list until one of them
 * loads. Each public entry point fetches the portal on the io scheduler and picks the list on the
 * main thread, then starts the waterfall in loadFromOrder. A portal error keeps whatever list is
 * already set. loadByOrder sends one Order to its loader, and each loader reports success or
 * failure through a callback; a failure advances the shared index and tries the next source.
 */
package com.fenranex.onlinedating.base.ads

import android.widget.RelativeLayout
import com.appbrain.AppBrainBanner
import com.appbrain.BannerListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.fenranex.ads.sdk.android.ads.banner.BannerAdListener
import com.fenranex.ads.sdk.android.ads.banner.BannerAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.ads.AdsOrder.Order
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BannerAd(private val activity: BaseActivity) {

    /**
     * Ranked sources; this starts as AdsOrder.defaultOrder and is replaced by each successful
     * portal fetch in load and loadSafe.
     */
    private var adsOrder: ArrayList<AdsOrder.Order> = AdsOrder.defaultOrder
    /**
     * Position of the source being tried. It only grows on failure and is never reset, so a later
     * load on the same instance resumes where the last one stopped.
     */
    private var index: Int = 0

    fun load(layout: RelativeLayout?) {
        // A null layout means nothing is fetched or loaded.
        if (layout == null) {
            return
        }
        Application.instance.getPortal()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ portal ->
                adsOrder = AdsOrder(portal.androidAdsPlatformOrder).bannerAdsOrder
                loadFromOrder(layout)
            }, {
                // On a portal error the current order is used, which is the default unless an
                // earlier fetch replaced it.
                loadFromOrder(layout)
            })
    }

    fun loadForChat(layout: RelativeLayout?) {
        if (layout == null) {
            return
        }
        Application.instance.getPortal()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The portal result is ignored here; chat banners try house ads first, then
                // AppBrain.
                adsOrder = arrayListOf(Order.HOUSE, Order.APPBRAIN)
                loadFromOrder(layout)
            }, {
                loadFromOrder(layout)
            })
    }

    fun loadSafe(layout: RelativeLayout?) {
        if (layout == null) {
            return
        }
        Application.instance.getPortal()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ portal ->
                adsOrder = AdsOrder(portal.androidAdsPlatformOrder).bannerAdsOrder
                skipAdmobAndReload(layout)
            }, {
                skipAdmobAndReload(layout)
            })
    }

    // Drops AdMob from the current order before loading
    private fun skipAdmobAndReload(layout: RelativeLayout) {
        // This edits the list in place; after a portal error that list is this banner's own copy
        // of AdsOrder.defaultOrder.
        adsOrder.remove(Order.ADMOB)
        loadFromOrder(layout)
    }

    private fun loadFromOrder(layout: RelativeLayout) {
        // Snapshot so that the bounds check and the lookup read the same list.
        val adsOrder = adsOrder
        // Past the end means every source failed, and the layout stays as the last loader left it.
        if (index >= adsOrder.size) {
            return
        }
        // Exceptions thrown while starting a loader are swallowed, which ends the waterfall at
        // that source.
        try {
            val order: Order = adsOrder[index]
            // Example: with ADMOB, APPBRAIN, HOUSE, an AdMob failure sets index to 1 and tries
            // AppBrain; an AppBrain success leaves index at 1 and stops.
            loadByOrder(layout, order) {
                if (!it) {
                    index++
                    try {
                        loadFromOrder(layout)
                    } catch (ignored: Exception) { }
                }
            }
        } catch (ignored: Exception) { }
    }

    /**
     * Any Order other than these three reports failure at once, so the waterfall skips it.
     */
    private fun loadByOrder(layout: RelativeLayout, order: Order, callback: (success: Boolean) -> Unit) {
        when (order) {
            Order.ADMOB -> {
                loadAdmobBanner(layout) {
                    callback(it)
                }
            }
            Order.APPBRAIN -> {
                loadAppbrainBanner(layout) {
                    callback(it)
                }
            }
            Order.HOUSE -> {
                loadHouseAdBanner(layout) {
                    callback(it)
                }
            }
            else -> callback(false)
        }
    }

    private fun loadAdmobBanner(layout: RelativeLayout, callback: (success: Boolean) -> Unit) {
        // Each loader empties the layout first, so at most one banner view is shown.
        layout.removeAllViews()
        val adView = AdView(activity)
        adView.setAdSize(AdSize.SMART_BANNER)
        adView.adUnitId = activity.getString(R.string.admob_banner_id)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                // The failed view is removed before the callback, so the next source starts on an
                // empty layout.
                layout.removeAllViews()
                callback(false)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                callback(true)
            }
        }
        layout.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun loadAppbrainBanner(layout: RelativeLayout, callback: (success: Boolean) -> Unit) {
        layout.removeAllViews()
        val appBrainBanner = AppBrainBanner(activity)
        appBrainBanner.setBannerListener(object : BannerListener {
            override fun onClick() {}
            override fun onAdRequestDone(b: Boolean) {
                if (!b) {
                    layout.removeAllViews()
                }
                // AppBrain reports both outcomes through one flag; on failure its view is removed
                // before the callback.
                callback(b)
            }
        })
        layout.addView(appBrainBanner)
        appBrainBanner.requestAd()
    }

    private fun loadHouseAdBanner(layout: RelativeLayout, callback: (success: Boolean) -> Unit) {
        layout.removeAllViews()
        // The house request is given the layout itself rather than a view to add, and this code
        // does not clear the layout when it reports an error.
        val bannerAd = BannerAdRequest(activity, layout, object : BannerAdListener {
            override fun onLoaded() {
                callback(true)
            }

            override fun onClick() { }

            override fun onError(e: AdException) {
                callback(false)
            }
        })
        bannerAd.request()
    }

}
