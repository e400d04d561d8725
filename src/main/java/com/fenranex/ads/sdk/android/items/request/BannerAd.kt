/*
 * Banner ad data, adding two detail lines and flags for logo transparency and whether the ad is
 * for an app.
 */
package com.fenranex.ads.sdk.android.items.request

class BannerAd : NormalAd() {
    var bannerDetailLine1: String? = null
    var bannerDetailLine2: String? = null
    var logoHasAlpha: Boolean = false
    var isApp: Boolean = false
}
