/*
 * Fetches a banner ad from the configured banner URL, falling back to an empty BannerAd when the
 * fetch or parse fails.
 */
package com.fenranex.ads.sdk.android.rest

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.items.request.BannerAd

internal class BannerDataFetcher :
    AdDataFetcher<BannerAd>(Ads.getInstance()!!.constants.bannerUrl, BannerAd::class.java, BannerAd())
