/*
 * Loads a set of keyed image URLs as Bitmaps in parallel, using one ImageDownloader per entry. It
 * calls the listener once, with either a result mapping keys to bitmaps or a single AdException.
 * Callbacks arrive through ImageDownloader's onPostExecute. mFinished blocks a second report: the
 * first error, or the last needed bitmap, ends the load, and later callbacks are dropped.
 */
package com.fenranex.ads.sdk.android.libs

import android.graphics.Bitmap
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdException

internal class MultiImageLoader(items: HashMap<String, String>, private val mListener: MultiImageLoaderListener) {

    private var mFinished = false
    private var mItems = HashMap<String, String>()
    private val mResult = MultiImageLoaderResult()

    interface MultiImageLoaderListener {
        fun done(result: MultiImageLoaderResult?, e: AdException?)
    }

    init {
        mItems = items
        // Downloads start during construction, so the listener must be ready before the loader is
        // created.
        mItems.forEach { (key, value) ->
            this.download(key, value)
        }
    }

    private fun download(key: String, url: String?) {
        if (url == null) {
            this.addDownloadedElement(key, null)
        } else {
            val ads = Ads.getInstance()!!
            val context = ads.context
            ImageDownloader(
                    context,
                    url,
                    object : ImageDownloader.OnImageDownloadListener {
                        override fun done(bitmap: Bitmap?, error: Exception?) {
                            if (error == null) {
                                // The qualified this refers to the loader, because a plain this
                                // here would be the anonymous listener.
                                this@MultiImageLoader.addDownloadedElement(key, bitmap)
                            } else {
                                this@MultiImageLoader.error(error)
                            }
                        }
                    }
            )
        }
    }

    inner class MultiImageLoaderResult {

        private val mDownloadedItems = HashMap<String, Bitmap>()

        fun add(key: String, bitmap: Bitmap?) {
            // A null bitmap is not stored and does not raise the count.
            if (bitmap != null) {
                this.mDownloadedItems[key] = bitmap
            }
        }

        fun count(): Int {
            return this.mDownloadedItems.count()
        }

        operator fun get(key: String): Bitmap? {
            return this.mDownloadedItems[key]
        }
    }

    @Synchronized private fun addDownloadedElement(key: String, bitmap: Bitmap?) {
        if (!this.mFinished) {
            this.mResult.add(key, bitmap)
            // Success fires when the number of stored bitmaps equals the number of items. For
            // example, it fires on the second bitmap when there are two items.
            if (this.mResult.count() == this.mItems.count()) {
                this.mFinished = true
                this.success()
            }
        }
    }

    @Synchronized private fun error(error: Exception?) {
        if (!this.mFinished) {
            this.mFinished = true
            val message = try {
                error!!.message!!
            } catch (ex: Exception) {
                "MultiImageLoader error"
            }
            // The message joins the two companion constants and the cause with no separators. For
            // example, a cause of "timeout" gives "MultiImageLoaderdownloadtimeout".
            this.mListener.done(null,
                    AdException(
                            0,
                            MultiImageLoader.CLASS_NAME
                                    + MultiImageLoader.METHOD_DOWNLOAD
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
