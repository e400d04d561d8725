/*
 * Loads one native ad from the in-house ads SDK and shows it in a LinearLayout, with the same load
 * and show contract as the Admob loader. loadAd creates a NativeAdRequest whose listener either
 * stores the returned ad and sets loaded, or sets failed on error. Later load calls answer from
 * those flags. show clears the layout and passes it, with the stored ad, to that same request,
 * which does the drawing.
 */
package com.fenranex.onlinedating.base.ads.nativead

import android.view.View
import android.widget.LinearLayout
import com.fenranex.ads.sdk.android.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.android.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.onlinedating.base.BaseActivity

class LoadHouseNativeAd(private val context: BaseActivity, private val size: NativeAd.Size) {
    private var failed = false
    private var ad: com.fenranex.ads.sdk.android.items.request.NativeAd? = null
    private var request: NativeAdRequest? = null
    private var loaded: Boolean = false

    private fun loadAd(callback: (Boolean) -> Unit) {
        // The request is kept in a field because show renders through it.
        request = NativeAdRequest(context, getRequestSize())
        request?.listener = object : NativeAdListener {
            override fun onLoaded(p0: com.fenranex.ads.sdk.android.items.request.NativeAd) {
                ad = p0
                loaded = true
                callback.invoke(true)
            }

            // Show and click events are not acted on.
            override fun onShow() {
            }

            override fun onClick() {
            }

            override fun onError(p0: AdException) {
                failed = true
                callback.invoke(false)
            }
        }
        request?.request()
    }
    private fun getRequestSize(): NativeAdRequest.Size {
        // SIZE_400 has no matching request size here, so it and any other value map to SIZE_320.
        return when (size) {
            NativeAd.Size.SIZE_100 ->  NativeAdRequest.Size.SIZE_100
            NativeAd.Size.SIZE_132 -> NativeAdRequest.Size.SIZE_132
            NativeAd.Size.SIZE_320 -> NativeAdRequest.Size.SIZE_320
            else -> NativeAdRequest.Size.SIZE_320
        }
    }
    fun isLoaded(): Boolean = loaded
    @Synchronized
    fun load(callback: (Boolean) -> Unit) {
        if (failed) {
            callback.invoke(false)
            return
        }
        if (loaded) {
            callback.invoke(true)
            return
        }

        if (ad == null) {
            loadAd(callback)
        }
    }

    @Synchronized
    fun show(layout: LinearLayout?) {
        // The layout is cleared before the failed check, so a failed loader leaves it empty.
        layout?.removeAllViews()
        if (failed) {
            return
        }
        when {
            loaded -> layout?.visibility = View.VISIBLE
            !loaded && layout != null -> layout.visibility = View.INVISIBLE
        }
        request?.show(layout, ad)
    }
}
