/*
 * Callbacks that an interstitial ad reports to: a click, a failure with its AdException, and
 * closing.
 */
package com.fenranex.ads.sdk.android.ads.interstitial

import com.fenranex.ads.sdk.android.base.AdException

interface InterstitialAdListener {
    fun onClick()
    fun onError(error: AdException)
    fun onClosed()
}
