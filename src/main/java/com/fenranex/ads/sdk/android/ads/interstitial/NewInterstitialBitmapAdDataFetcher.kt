/*
 * Posts a form request to the configured interstitial URL and turns the JSON reply into a
 * NewInterstitialBitmapAd for callback. The body is the default auth-token form plus every query
 * parameter from the mobile data. Each failure, whether transport or parsing, reaches callback
 * with an empty NewInterstitialBitmapAd, not null, because the callback's ad type is non-null. Ads
 * must be initialised before construction.
 */
package com.fenranex.ads.sdk.android.ads.interstitial

import com.google.gson.Gson
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.ads.interstitial.dialog.NewInterstitialBitmapAd
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.base.UrlDataFetcher
import okhttp3.FormBody

/**
 * The URL is read when the object is created, so a null Ads instance throws here rather than at
 * request time.
 */
internal class NewInterstitialBitmapAdDataFetcher: UrlDataFetcher(
    REQUEST_TYPE.POST,
    Ads.getInstance()!!.constants.interstitialUrl
) {

    // Properties
    var callback: ((NewInterstitialBitmapAd, AdException?) -> Unit)? = null

    // Init
    init {
        val builder: FormBody.Builder = UrlDataFetcher.getDefaultAuthTokenRequestBodyBuilder()

        // Add custom query params
        for((key, value) in Ads.getInstance()!!.getMobileData().queryParams) {
            // These are added after the default auth-token fields, so the body keeps both sets in
            // that order.
            builder.add(key, value)
        }

        // Build the body
        val urlBody = builder.build()
        // Set the body
        this.setRequestBody(urlBody)

        // Set down the on finish listener
        this.dataProcessorCallback = object : DataProcessorCallback<String?> {
            // callback is read only when the response arrives, so it can be assigned after
            // construction.
            override fun done(result: String?, e: AdException?) {
                if(e != null) {
                    this@NewInterstitialBitmapAdDataFetcher.callback?.invoke(
                        NewInterstitialBitmapAd(), e)
                }else{
                    try {
                        // Any exception from Gson here, such as on a malformed reply, is caught
                        // below and reported as an AdException with an empty ad.
                        val response: NewInterstitialBitmapAd = Gson().fromJson(result,
                            NewInterstitialBitmapAd::class.java)
                        this@NewInterstitialBitmapAdDataFetcher.callback?.invoke(response, null)
                    } catch (e: Exception) {
                        this@NewInterstitialBitmapAdDataFetcher.callback?.invoke(
                            NewInterstitialBitmapAd(), AdException(e))
                    }
                }
            }
        }
    }

}
