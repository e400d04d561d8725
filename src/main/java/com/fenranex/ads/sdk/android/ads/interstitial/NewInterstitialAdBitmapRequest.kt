/*
 * Chains a network fetch, a field check and an image download for one interstitial, and reports
 * the outcome through a single listener. The fetched ad goes to FieldsValidator first. Only when
 * no error results are its three image URLs handed to MultiImageLoader, and the bitmaps are copied
 * onto the ad before it is passed on. setListener has to be called before request, since a null
 * listener drops the result.
 */
package com.fenranex.ads.sdk.android.ads.interstitial

import com.fenranex.ads.sdk.android.ads.interstitial.dialog.NewInterstitialBitmapAd
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.libs.FieldsValidator
import com.fenranex.ads.sdk.android.libs.MultiImageLoader

/**
 * Fetches one interstitial, checks its required fields and loads its logo, preview and CTA
 * images; the listener gets either the complete ad or the error.
 */
internal class NewInterstitialAdBitmapRequest {

    private var listener: ((NewInterstitialBitmapAd?, AdException?) -> Unit)? = null

    fun setListener(listener: (NewInterstitialBitmapAd?, AdException?) -> Unit) {
        this.listener = listener
    }

    fun request() {
        val fetcher = NewInterstitialBitmapAdDataFetcher()
        // A fetch error takes priority; the elvis means the field check runs only when the fetch
        // itself reported none.
        fetcher.callback = { ad, fetchError ->
            val error = fetchError ?: FieldsValidator(CLASS_NAME)
                .addField("adId", ad.adId)
                .addField("title", ad.title)
                .addField("directUrl", ad.directUrl)
                .addField("imageUrl", ad.imageUrl)
                .addField("previewUrl", ad.previewUrl)
                .addField("ctaImageUrl", ad.ctaImageUrl)
                .build()
            if (error != null) {
                // Either the fetch error or the validation error goes out, with a null ad.
                listener?.invoke(null, error)
            } else {
                // Reached only when the validator returned no error. The keys logo, preview and
                // cta are the ones read back from the loader's result below.
                val images = hashMapOf("logo" to ad.imageUrl!!, "preview" to ad.previewUrl!!, "cta" to ad.ctaImageUrl!!)
                MultiImageLoader(images, object : MultiImageLoader.MultiImageLoaderListener {
                    override fun done(result: MultiImageLoader.MultiImageLoaderResult?, e: AdException?) {
                        // A failed image load ends the request with that error, and no partial ad
                        // is delivered.
                        if (e != null) {
                            listener?.invoke(null, e)
                            return
                        }
                        // result is dereferenced only on the branch where e is null.
                        ad.logoBitmap = result!!["logo"]
                        ad.previewBitmap = result["preview"]
                        ad.ctaBitmap = result["cta"]
                        listener?.invoke(ad, null)
                    }
                })
            }
        }
        // The callback is assigned before execute, so the response always has a handler to reach.
        fetcher.execute()
    }

    companion object {
        private const val CLASS_NAME = "NewInterstitialAdBitmapRequest"
    }
}
