/*
 * Downloads a set of keyed URLs to cached files in parallel, using one ImageDownloadAsync per
 * entry. It reports once to the listener, with either a result mapping keys to files or a single
 * AdException. mFinished guards that report: the first error, or the point where every key has a
 * file, ends the load, and later callbacks are ignored. addDownloadedElement, error and success
 * are synchronized, so callbacks arriving on different threads update the result and the flag one
 * at a time.
 */
package com.fenranex.ads.sdk.android.libs

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdException
import java.io.File

internal class MultiFileLoader(items: HashMap<String, String>, private val mListener: MultiImageLoaderListener) {

    private var mFinished = false
    private var mItems = HashMap<String, String>()
    private val mResult = MultiImageLoaderResult()

    interface MultiImageLoaderListener {
        fun done(result: MultiImageLoaderResult?, e: AdException?)
    }

    init {
        mItems = items
        // With no items, no download callback would ever arrive. Success is therefore reported
        // right away with an empty result.
        if (mItems.isEmpty()) {
            this.mFinished = true
            this.success()
        }
        mItems.forEach { (key, value) ->
            this.download(key, value)
        }
    }

    private fun download(key: String, url: String?) {
        if (url == null) {
            this.addDownloadedElement(key, null)
        } else {
            // Requires the Ads singleton to exist. The !! throws if getInstance returns null.
            val ads = Ads.getInstance()!!
            val context = ads.context
            val downloader = ImageDownloadAsync(context, url)
            downloader.execute({ b, error ->
                if (error == null) {
                    this.addDownloadedElement(key, b)
                } else {
                    this.error(error)
                }
            }, {})
        }
    }

    inner class MultiImageLoaderResult {

        private val mDownloadedItems = HashMap<String, File>()

        fun add(key: String, file: File?) {
            if (file != null) {
                this.mDownloadedItems[key] = file
            }
        }

        fun count(): Int {
            return this.mDownloadedItems.count()
        }

        operator fun get(key: String): File? {
            return this.mDownloadedItems[key]
        }
    }

    @Synchronized private fun addDownloadedElement(key: String, bitmap: File?) {
        if (!this.mFinished) {
            this.mResult.add(key, bitmap)
            // Completion is detected by count. With three items, the third stored file makes the
            // count 3 and triggers success.
            if (this.mResult.count() == this.mItems.count()) {
                this.mFinished = true
                this.success()
            }
        }
    }

    @Synchronized private fun error(error: Exception?) {
        if (!this.mFinished) {
            this.mFinished = true
            // Falls back to a fixed message when either the error or its message is null.
            val message = try {
                error!!.message!!
            } catch (ex: Exception) {
                "MultiImageLoader error"
            }
            this.mListener.done(null,
                    AdException(
                            0,
                            CLASS_NAME
                                    + METHOD_DOWNLOAD
                                    + message
                    )
            )
        }
    }

    @Synchronized private fun success() {
        this.mListener.done(this.mResult, null)
    }

    companion object {
        private val CLASS_NAME = "MultiImageLoader"
        private val METHOD_DOWNLOAD = "download"

    }

}
