/*
 * Reports ad events (shown, received, clicked) and installation referrals to the backend through
 * data fetchers. Each ad event funnels into create, which runs a TrackAdDataFetcher with the
 * matching status string. The public methods pass listeners with empty bodies, so their callers
 * get no result back.
 */
package com.fenranex.ads.sdk.android.track

import android.util.Log
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.BasicAd
import com.fenranex.ads.sdk.android.rest.TrackAdDataFetcher
import com.fenranex.ads.sdk.android.rest.TrackInstallationDataFetcher

object TrackAdRequest {
    private var SHOWN: String = "shown"
    private var RECEIVED: String = "received"
    private var CLICKED: String = "clicked"

    /**
     * A null adId stops here and reports the error on the calling thread before any fetcher is
     * made. Otherwise a null error in the fetcher callback counts as success.
     */
    private fun create(adId: String?, status: String, listener: OnTrackAdRequestListener) {
        if (adId == null) {
            listener.onTrackAdError(AdException(0, "adId can not be null"))
            return
        }
        TrackAdDataFetcher(adId, status).apply {
            setCallback { error: AdException? ->
                if (error != null) {
                    listener.onTrackAdError(error)
                } else {
                    listener.onTrackAdSuccessfully()
                }
            }
        }.execute()
    }

    /**
     * Hands the error to the listener through the main handler, so it runs on that handler's
     * thread; nothing is posted when Ads.instance or its handler is null.
     */
    private fun returnError(
            listener: OnTrackAdRequestListener?,
            e: AdException
    ) {
        Ads.instance?.mainHandler?.post {
            listener?.onTrackAdError(e)
        }
    }

    fun shown(adId: String?) {
        create(adId, status = SHOWN, object : OnTrackAdRequestListener {
            override fun onTrackAdError(e: AdException) {

            }

            override fun onTrackAdSuccessfully() {

            }
        })
    }

    fun clicked(ad: BasicAd) {
        // clicked event should only track once
        if (ad.clicked) return

        // The flag is set before the request starts, so a later call is skipped even when this
        // request fails.
        ad.clicked = true
        create(ad.adId, status = CLICKED, object : OnTrackAdRequestListener {
            override fun onTrackAdError(e: AdException) {

            }
            override fun onTrackAdSuccessfully() {

            }
        })
    }

    fun received(adId: String?) {
        create(adId, status = RECEIVED, object : OnTrackAdRequestListener {
            override fun onTrackAdError(e: AdException) {

            }

            override fun onTrackAdSuccessfully() {

            }
        })
    }

    fun register(packageName: String, rawReferrer: String) {
        // Only exceptions thrown while starting the fetcher are caught; they are logged, with an
        // empty string when there is no message.
        try {
            TrackInstallationDataFetcher(packageName, rawReferrer).execute()
        } catch (e: Exception) {
            Log.e("Error", e.message ?: "")
        }
    }
}
