/*
 * Fetches one banner ad and shows it inside a container supplied by the caller. request() first
 * clears the container and inserts a RelativeLayout of zero height, then runs a BannerDataFetcher.
 * The fetcher's callback checks the ad's required fields and, if they pass, builds a
 * BannerAdSimpleView on the Ads mainHandler. Errors from the fetch or from the field check reach
 * the listener's onError, also posted through that handler.
 */
package com.fenranex.ads.sdk.android.ads.banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.ads.banner.simple.BannerAdSimpleView
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.BannerAd
import com.fenranex.ads.sdk.android.libs.FieldsValidator
import com.fenranex.ads.sdk.android.rest.BannerDataFetcher

class BannerAdRequest(private val activity: Activity, private val container: ViewGroup, private val listener: BannerAdListener?) {
    val layout: RelativeLayout = RelativeLayout(activity)

    private fun initializeView() {
        container.removeAllViews()
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.layoutParams = params
        container.addView(layout)
        // The height is set to 0 after the layout is attached, so it takes no space until
        // something resizes it.
        layout.layoutParams.height = 0
        layout.removeAllViews()
    }

    private fun returnError(error: AdException) {
        // The !! throws if Ads has no instance; with a null listener the error is dropped.
        Ads.getInstance()!!.mainHandler.post {
            if (listener != null) listener.onError(error)
        }
    }

    fun request() {

        initializeView()

        val fetcher = BannerDataFetcher()

        fetcher.setCallback { ad: BannerAd, error: AdException? ->
            if (error != null) {
                returnError(error)
                return@setCallback
            }

            // build() returns an AdException when a field fails its check, otherwise null.
            val errorRequest = FieldsValidator(CLASS_NAME)
                    .addField("adId", ad.adId)
                    .addField("title", ad.title)
                    .addField("directUrl", ad.directUrl)
                    .addField("imageUrl", ad.imageUrl)
                    .build()
            if (errorRequest != null) {
                returnError(errorRequest)
            } else {
                // Unlike returnError, ?. here skips the post when no Ads instance exists, so the
                // listener gets no callback.
                Ads.getInstance()?.mainHandler?.post {
                    try {
                        // Receives this request and the shared layout; exceptions thrown here are
                        // only printed and never passed to the listener.
                        BannerAdSimpleView(activity, this, ad, layout, listener)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        fetcher.execute()
    }


    inner class ImageBanner (val url: String, val width: Int, val height: Int) {
        /**
         * For example, a width of 320 and a height of 50 give "320x50".
         */
        val resolution: String = "${width}x${height}"
    }

    companion object {
        private const val CLASS_NAME = "BannerAdRequest"
        private const val METHOD_CREATE_REQUEST = "request"
    }
}
