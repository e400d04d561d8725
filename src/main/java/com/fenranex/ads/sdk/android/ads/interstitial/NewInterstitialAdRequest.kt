/*
 * Fetches one interstitial ad, checks its required fields, downloads its three images and gives
 * the finished ad or an error to listener. request sets a callback on a
 * NewInterstitialAdDataFetcher and executes it. That callback stops at the first failure: a fetch
 * error, then a missing field, then an image load error. Errors go through returnError, which
 * posts them to the Ads main handler, while a success invokes listener directly from the loader
 * callback. Set listener before calling request, because it is read only when a result arrives.
 */
package com.fenranex.ads.sdk.android.ads.interstitial

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NewInterstitialAd
import com.fenranex.ads.sdk.android.libs.FieldsValidator
import com.fenranex.ads.sdk.android.libs.MultiFileLoader
import java.io.File

class NewInterstitialAdRequest {

    companion object {
        private const val CLASS_NAME = "InterstitialAdRequest"
        private const val METHOD_CREATE_REQUEST = "request"
    }

    // Properties
    var listener: ((ad: NewInterstitialAd?, error: AdException?) ->Unit)? = null

    /**
     * Called only from request after FieldsValidator returned no error, since each URL below is
     * force-unwrapped and a null one would throw here.
     */
    private fun loadAdAssets(ad: NewInterstitialAd, callback: (
        logoFile: File?, adFile: File?, ctaFile: File?, error: AdException?) -> Unit) {

        // The same three keys are used again to read the loader result, so a key renamed on only
        // one side yields a null file.
        val urlsMap = HashMap<String, String>()
        urlsMap["logo"] = ad.imageUrl!!
        urlsMap["previewUrl"] = ad.previewUrl!!
        urlsMap["ctaImageUrl"] = ad.ctaImageUrl!!

        MultiFileLoader(urlsMap, object : MultiFileLoader.MultiImageLoaderListener{
            override fun done(result: MultiFileLoader.MultiImageLoaderResult?, e: AdException?) {
                // On success e is null, so the last argument passes null; result is
                // force-unwrapped and must not be null when no error is given.
                if (e == null) {
                    callback(
                        result!!.get("logo"),
                        result.get("previewUrl"),
                        result.get("ctaImageUrl"),
                        e
                    )
                } else {
                    callback(
                        null,
                        null,
                        null,
                        e
                    )
                }
            }
        })

    }

    // Deliver an error to the listener on the main thread
    internal fun returnError(error: AdException) {
        // Reads listener when the posted task runs, not when the error is raised.
        val callback = { ->
            this@NewInterstitialAdRequest.listener?.invoke(null, error)
        }
        // If Ads has no instance or no mainHandler, the error is dropped and listener is never
        // called.
        Ads.getInstance()?.mainHandler?.post { callback() }
    }

    // Public methods
    fun request() {
        // Create the data fetcher
        val fetcher = NewInterstitialAdDataFetcher()

        // Set down the callback to handle the response
        fetcher.setCallback { ad: NewInterstitialAd, adException: AdException? ->
            // Main callback for the fetcher request
            if (adException != null) {
                // A fetch error skips validation and loading; the ad passed with it is ignored.
                returnError(adException)
            } else {
                // Validate the required params
                val error = FieldsValidator(CLASS_NAME)
                    .addField("adId", ad.adId)
                    .addField("title", ad.title)
                    .addField("description", ad.description)
                    .addField("directUrl", ad.directUrl)
                    .addField("imageUrl", ad.imageUrl)
                    .addField("previewUrl", ad.previewUrl)
                    .addField("ctaImageUrl", ad.ctaImageUrl)
                    .build()
                // The image URLs are among the checked fields, which is what the force-unwraps in
                // loadAdAssets depend on.
                if (error != null) {
                    returnError(error)
                } else {
                    loadAdAssets(ad) { logoFile,
                                       previewFile,
                                       ctaFile,
                                       loadError: AdException? ->
                        if (loadError != null) {
                            returnError(loadError)
                        } else {
                            // The files are attached before listener sees the ad, so a receiver of
                            // a non-null ad finds all three set.
                            ad.setLogoFile(logoFile)
                            ad.setPreviewFile(previewFile)
                            ad.setCtaFile(ctaFile)
                            this@NewInterstitialAdRequest.listener?.invoke(ad, null)
                        }
                    }
                }
            }
        }
        // Execute the query data
        fetcher.execute()
    }
}
