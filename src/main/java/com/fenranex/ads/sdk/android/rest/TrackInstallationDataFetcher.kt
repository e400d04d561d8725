/*
 * Registers an install with the referrer URL, posting the device form plus the package name and
 * raw referrer string.
 */
package com.fenranex.ads.sdk.android.rest

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.UrlDataFetcher

internal class TrackInstallationDataFetcher(packageName: String, rawReferrer: String) :
    UrlDataFetcher(REQUEST_TYPE.POST, Ads.getInstance()!!.constants.referrerRegisterUrl) {

    init {
        // No callback is set here, so the response is not read by this class.
        setRequestBody(adsRequestBody(mapOf("package" to packageName, "referrer" to rawReferrer)))
    }
}
