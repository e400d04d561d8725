/*
 * Fetches a native ad, checks its required fields, downloads its images and hands the ready ad to
 * the listener, then renders a loaded ad on demand. The request path runs from request() through
 * the fetcher callback and FieldsValidator to loadAdAssetsCallback and loadAdAssets, whose
 * MultiImageLoader result ends in onLoaded. Every failure along that path goes through
 * returnError. show() reuses the single `layout`, attaching it to the caller's container at zero
 * height and posting creation of NativeAdImageView, which inflates the ad views and sets the real
 * height. Call show() with an ad that came through onLoaded, because the image view reads the
 * bitmaps stored on it.
 */
package com.fenranex.ads.sdk.android.ads.natives

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.ads.natives.image.NativeAdImageView
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.libs.FieldsValidator
import com.fenranex.ads.sdk.android.libs.MultiImageLoader
import com.fenranex.ads.sdk.android.rest.NativeAdDataFetcher

class NativeAdRequest(private val activity: Activity, private val size: Size) {

    companion object {
        private const val CLASS_NAME = "NativeAdRequest"
        private const val METHOD_CREATE_REQUEST = "request"
    }

    /**
     * Read when each callback fires. Errors reach it through the main handler, but onLoaded is
     * called directly from the image loader's callback.
     */
    var listener: NativeAdListener? = null
    /**
     * One layout per request, moved into whatever container show() is given on each call.
     */
    val layout = RelativeLayout(activity)

    enum class Size {
        SIZE_100,
        SIZE_132,
        SIZE_320
    }

    inner class ImageBanner(val url: String, val width: Int, val height: Int) {
        /**
         * For example, width 320 and height 50 give "320x50".
         */
        val resolution = "${width}x$height"
    }

    /**
     * Clears the container and detaches `layout` from any earlier parent, since addView would
     * throw if the view still had one.
     */
    private fun initializeView(layoutContainer: ViewGroup) {
        layoutContainer.removeAllViews()
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layout.layoutParams = layoutParams
        layout.setBackgroundColor(Color.BLACK)
        (layout.parent as? ViewGroup)?.removeView(layout)
        layoutContainer.addView(layout)
        // Zero height keeps the area hidden until NativeAdImageView.setLayoutSize sets the size.
        // removeAllViews drops the previous ad's inflated views.
        layout.layoutParams.height = 0
        layout.removeAllViews()
    }

    /**
     * Delivers errors on the main handler. If Ads.instance or its mainHandler is null, the safe
     * calls skip the post and nothing is delivered.
     */
    private fun returnError(error: AdException) {
        Ads.instance?.mainHandler?.post {
            listener?.onError(error)
        }
    }

    /**
     * The map keys name the bitmaps in the result. The !! on the URLs needs imageUrl, and
     * previewUrl for SIZE_320, to be non-null, and request() passes them through FieldsValidator
     * first.
     */
    private fun loadAdAssets(ad: NativeAd, callback: (Bitmap?, Bitmap?, AdException?) -> Unit) {
        when (size) {
            Size.SIZE_320 -> {
                // 320 layout needs both the logo and the preview image
                MultiImageLoader(
                    hashMapOf("logo" to ad.imageUrl!!, "previewUrl" to ad.previewUrl!!),
                    object : MultiImageLoader.MultiImageLoaderListener {
                        override fun done(bitmapsMap: MultiImageLoader.MultiImageLoaderResult?, error: AdException?) {
                            // On error both bitmaps are null. Otherwise error is null, so the
                            // callback gets null as its third argument.
                            if (error != null) callback(null, null, error)
                            else callback(bitmapsMap!!.get("logo"), bitmapsMap.get("previewUrl"), error)
                        }
                    })
            }
            else -> {
                // Other sizes only show the logo
                MultiImageLoader(
                    hashMapOf("logo" to ad.imageUrl!!),
                    object : MultiImageLoader.MultiImageLoaderListener {
                        override fun done(bitmapsMap: MultiImageLoader.MultiImageLoaderResult?, error: AdException?) {
                            if (error != null) callback(null, null, error)
                            else callback(bitmapsMap!!.get("logo"), null, error)
                        }
                    })
            }
        }
    }

    /**
     * Stores the bitmaps on the ad itself so NativeAdImageView can later read logoBitmap and
     * previewBitmap. On SIZE_100 and SIZE_132 the preview stays null.
     */
    private fun loadAdAssetsCallback(ad: NativeAd) {
        loadAdAssets(ad) { adLogo, adPreview, error ->
            if (error != null) {
                returnError(error)
                return@loadAdAssets
            }
            ad.logoBitmap = adLogo
            ad.previewBitmap = adPreview
            listener?.onLoaded(ad)
        }
    }

    fun request() {
        val nativeAdDataFetcher = NativeAdDataFetcher(1)
        // The callback is set before execute() starts the fetch.
        nativeAdDataFetcher.setCallback { nativeAdList, error ->
            if (error != null) returnError(error)
            else {
                if (nativeAdList.isEmpty()) {
                    // An empty result is reported as an AdException with code 0.
                    returnError(AdException(0, "No ad found"))
                    return@setCallback
                }

                // Only the first ad in the list is used.
                val nativeAd = nativeAdList[0]
                // build() returns an AdException when a field fails the check and null when all
                // pass, and only a null result goes on to the image download.
                val nativeAdError = FieldsValidator(CLASS_NAME)
                    .addField("adId", nativeAd.adId)
                    .addField("title", nativeAd.title)
                    .addField("directUrl", nativeAd.directUrl)
                    .addField("imageUrl", nativeAd.imageUrl)
                    .addField("previewUrl", nativeAd.previewUrl)
                    .build()

                if (nativeAdError != null) returnError(nativeAdError)
                else {
                    loadAdAssetsCallback(nativeAd)
                }
            }
        }
        nativeAdDataFetcher.execute()
    }

    /**
     * A null container or ad is ignored without notice. Exceptions thrown while building the view
     * are only printed and never reach the listener.
     */
    fun show(layoutContainer: ViewGroup?, nativeAd: NativeAd?) {
        layoutContainer ?: return
        nativeAd ?: return

        initializeView(layoutContainer)
        Ads.instance?.mainHandler?.post {
            try {
                NativeAdImageView(activity, nativeAd, size, layout, listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
