// Stands in for the Google Mobile Ads SDK's AdListener (see MobileAds.kt).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClosed() {}
}
