/*
 * Callbacks reporting a native ad's load result or failure, its display, and clicks on it.
 */
package com.fenranex.ads.sdk.android.ads.natives

import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NativeAd

interface NativeAdListener {
    fun onLoaded(ad: NativeAd)
    fun onError(adException: AdException)
    fun onShow()
    fun onClick()
}
