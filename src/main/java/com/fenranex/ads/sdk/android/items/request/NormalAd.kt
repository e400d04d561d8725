package com.fenranex.ads.sdk.android.items.request

/**
 * The fields the server sends for every kind of ad; directUrl is where a click leads.
 */
open class NormalAd : BasicAd() {
    var title: String? = null
    var description: String? = null
    var ctaTitle: String? = null
    var directUrl: String? = null
    var imageUrl: String? = null
    var previewUrl: String? = null
    var ctaImageUrl: String? = null
}
