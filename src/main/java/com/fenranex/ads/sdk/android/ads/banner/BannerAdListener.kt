/*
 * Callbacks for a banner's load, a click, or a failure reported as an AdException.
 */
package com.fenranex.ads.sdk.android.ads.banner

import com.fenranex.ads.sdk.android.base.AdException

interface BannerAdListener {
    fun onLoaded()
    fun onClick()
    fun onError(e: AdException)
}
