/*
 * Base of all ad items: the ad's id and whether it has been clicked.
 */
package com.fenranex.ads.sdk.android.items.request

open class BasicAd {
    var adId: String? = null
    var clicked: Boolean = false
}
