/*
 * Reports an ad event to the track URL, posting the shared device form plus ad_id and status. Its
 * callback only learns whether an error occurred, and the response body is ignored.
 */
package com.fenranex.ads.sdk.android.rest

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.base.UrlDataFetcher

internal class TrackAdDataFetcher(adId: String, status: String) :
    UrlDataFetcher(REQUEST_TYPE.POST, Ads.getInstance()!!.constants.trackAdUrl) {

    /**
     * Replaces dataProcessorCallback, so only the latest callback set before the request completes
     * is invoked.
     */
    fun setCallback(callback: (AdException?) -> Unit) {
        dataProcessorCallback = object : DataProcessorCallback<String?> {
            override fun done(result: String?, e: AdException?) = callback(e)
        }
    }

    init {
        // Built when the fetcher is constructed, so adId and status are fixed from then on.
        setRequestBody(adsRequestBody(mapOf("ad_id" to adId, "status" to status)))
    }
}
