/*
 * Fetches an image as a Bitmap through Glide on an AsyncTask background thread, starting as soon
 * as the object is constructed. It reports the outcome to the optional listener in onPostExecute.
 * There is no separate start call, so creating the object starts the download.
 */
package com.fenranex.ads.sdk.android.libs

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import com.bumptech.glide.Glide

internal class ImageDownloader {

    constructor(context: Context, url: String, listener: ImageDownloader.OnImageDownloadListener?) {
        this.context = context
        this.url = url
        this.listener = listener
        this.downloadInBackground()
    }

    interface OnImageDownloadListener {
        fun done(bitmap: Bitmap?, e: Exception?)
    }

    private inner class GetBitmapAsync : AsyncTask<Void?, Void?, Bitmap?>() {
        override fun doInBackground(vararg params: Void?): Bitmap? {
            var bitmap: Bitmap? = null
            try
            {
                bitmap = Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .into(2048, 2048)
                        .get()
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }

            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            // Any exception in doInBackground leaves bitmap null. The listener then receives a
            // generic exception instead of the original cause.
            if (bitmap != null) {
                listener?.done(bitmap, null)
            } else {
                listener?.done(null, Exception("ImageDownloader: Error downloading image"))
            }
        }
    }

    private val url: String
    private val context: Context
    private val listener: ImageDownloader.OnImageDownloadListener?

    private fun downloadInBackground() {
        this.GetBitmapAsync().execute()
    }
}
