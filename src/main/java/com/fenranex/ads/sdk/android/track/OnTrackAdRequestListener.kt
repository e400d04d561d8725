/*
 * Callback contract for the outcome of an ad tracking request.
 */
package com.fenranex.ads.sdk.android.track

import com.fenranex.ads.sdk.android.base.AdException

interface OnTrackAdRequestListener {
    fun onTrackAdError(e: AdException)
    fun onTrackAdSuccessfully()
}
