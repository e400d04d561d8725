// Stands in for the Google Mobile Ads SDK's AdSize (see MobileAds.kt); sizes in dp, -1/-2 for smart banners.
package com.google.android.gms.ads

class AdSize(width: Int, height: Int) {
    companion object {
        @JvmField
        val SMART_BANNER = AdSize(-1, -2)
    }
}
