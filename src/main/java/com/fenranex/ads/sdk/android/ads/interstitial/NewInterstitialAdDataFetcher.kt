/*
 * Fetches a NewInterstitialAd from the configured interstitial URL, yielding an empty
 * NewInterstitialAd when the fetch or parse fails.
 */
package com.fenranex.ads.sdk.android.ads.interstitial

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.items.request.NewInterstitialAd
import com.fenranex.ads.sdk.android.rest.AdDataFetcher

internal class NewInterstitialAdDataFetcher : AdDataFetcher<NewInterstitialAd>(
    Ads.getInstance()!!.constants.interstitialUrl, NewInterstitialAd::class.java, NewInterstitialAd()
)
