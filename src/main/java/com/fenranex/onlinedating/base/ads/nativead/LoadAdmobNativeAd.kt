/*
 * Wraps one Admob banner AdView, sized to the screen width minus the horizontal margin and to a
 * fixed height per NativeAd.Size, and reports the outcome of a load through a Boolean callback.
 * load starts the request only once. After that, the loaded and failed flags set by the AdListener
 * answer later calls directly. show reuses that single AdView, detaching it from any earlier
 * parent before adding it to the given layout.
 */
package com.fenranex.onlinedating.base.ads.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import kotlin.math.roundToInt

class LoadAdmobNativeAd(private val context: BaseActivity, private val size: NativeAd.Size) {
    /**
     * Set by the listener; once either flag is true, load answers from it without making a new
     * request.
     */
    private var loaded: Boolean = false
    private var failed = false
    private var adView: AdView? = null

    /**
     * Builds a fresh AdView, stores it and starts the request; the callback later gets true from
     * onAdLoaded or false from onAdFailedToLoad.
     */
    private fun loadAd(callback: (Boolean) -> Unit) {
        val adListener = object : AdListener() {
            override fun onAdLoaded() {
                loaded = true
                callback.invoke(true)
            }
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                failed = true
                callback.invoke(false)
            }
        }
        adView = AdView(context)
        adView?.setAdSize(AdSize(getAdWidth(), getAdHeight()))
        adView?.setAdUnitId(Application.instance.getString(R.string.admob_banner_id))
        adView?.adListener = adListener
        adView?.loadAd(AdRequest.Builder().build())
    }

    /**
     * Height in dp passed to AdSize; SIZE_400 falls to the else branch and gets 400.
     */
    private fun getAdHeight(): Int {
        return when (size) {
            NativeAd.Size.SIZE_100 ->  100
            NativeAd.Size.SIZE_132 -> 132
            NativeAd.Size.SIZE_320 -> 320
            else -> 400
        }
    }
    private fun getAdWidth(): Int {
        val displayMetrics = Application.instance.resources.displayMetrics

        // Width in dp: screen pixels divided by density, minus the margin dimension (which
        // getDimension returns in pixels, so it is also divided by density). Example: 1080 px at
        // density 3.0 gives 360, minus a 16 dp margin gives 344.
        return (((displayMetrics.widthPixels / displayMetrics.density) -
                Application.instance.resources.getDimension(
                    R.dimen.default_horizontal_view_margin
                ) / displayMetrics.density).roundToInt())
    }
    fun isLoaded(): Boolean = loaded
    @Synchronized
    fun load(callback: (Boolean) -> Unit) {
        // Failure is permanent for this instance: every later call answers false at once.
        if (failed) {
            callback.invoke(false)
            return
        }
        if (loaded) {
            callback.invoke(true)
            return
        }
        // A non-null adView with neither flag set means a request is already running, so no second
        // request is started.
        if (adView == null) {
            loadAd(callback)
        }
    }

    @Synchronized
    fun show(layout: LinearLayout?) {

        // A View can have only one parent, so the AdView is removed from wherever it was shown
        // before it is added here.
        if (adView?.parent != null) {
            (adView?.parent as ViewGroup).removeView(adView)
        }
        layout?.removeAllViews()
        if (failed) {
            return
        }
        when {
            // While the ad is not loaded the layout is INVISIBLE, so it still keeps its space.
            loaded -> layout?.visibility = View.VISIBLE
            !loaded && layout != null -> layout.visibility = View.INVISIBLE
        }
        layout?.addView(adView)
    }

}
