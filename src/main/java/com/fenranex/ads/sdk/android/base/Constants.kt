/*
 * Builds every endpoint URL once, at construction, by appending a fixed path to the given server
 * URL, so a different server needs a new instance.
 */
package com.fenranex.ads.sdk.android.base

class Constants(serverUrl: String) {

    val bannerUrl: String = "$serverUrl/ads/banner"
    val nativeUrl: String = "$serverUrl/ads/native"
    val interstitialUrl: String = "$serverUrl/ads/interstitial"
    val policiesUrl: String = "$serverUrl/policies/en/privacy"
    val trackAdUrl: String = "$serverUrl/ads/track"
    val referrerRegisterUrl: String = "$serverUrl/referrer/register"
}
