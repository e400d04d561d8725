// Stands in for the Google Mobile Ads SDK (play-services-ads; the served 19.0.1 does not run under
// Robolectric and lacks LoadAdError): an ad network that fills nothing here.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
