// Stands in for the Google Mobile Ads SDK's LoadAdError (see MobileAds.kt).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)
