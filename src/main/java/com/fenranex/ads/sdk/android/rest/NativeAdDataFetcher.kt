package com.fenranex.ads.sdk.android.rest

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.google.gson.reflect.TypeToken

/**
 * Asks for count ads; the server answers with a JSON list.
 */
internal class NativeAdDataFetcher(count: Int) : AdDataFetcher<List<NativeAd>>(
    Ads.getInstance()!!.constants.nativeUrl,
    object : TypeToken<List<NativeAd>>() {}.type,
    emptyList(),
    mapOf("count" to count.toString())
)
