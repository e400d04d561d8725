/*
 * Downloads one URL into the app cache directory. The file is named after the URL's MD5 hash, so a
 * later request for the same URL reuses the cached file instead of downloading it again. execute
 * wraps run so that an exception thrown while starting reaches the download callback. Progress
 * updates and failures are posted through a handler on the main looper.
 */
package com.fenranex.ads.sdk.android.libs

import android.content.Context
import android.os.Handler
import com.github.kittinunf.fuel.Fuel
import com.mcxiaoke.koi.HASH
import java.io.File

internal class ImageDownloadAsync internal constructor(internal val context: Context, private val url: String) {

    /**
     * Deriving the name from the URL maps each URL to exactly one cache file. Both the existence
     * check and the download destination use that file.
     */
    internal val fileName: String = HASH.md5(url)

    private val fileIfExists: File?
        get() {
            val fileFullPath = File(this.context.cacheDir, this.fileName)
            return if (fileFullPath.exists()) fileFullPath else null
        }

    private fun run(downloadCallback: (File?, Exception?) -> Unit, progressCallback: (Int) -> Unit) {
        // Reuse a previously downloaded copy from the cache directory
        if (this.fileIfExists != null) {
            val resourceFile = this.fileIfExists!!
            downloadCallback(resourceFile, null)
        } else {
            val handler = Handler(context.mainLooper)
            var file: File? = null
            Fuel.download(url)
                .destination { _, _ ->
                    file = File(context.cacheDir, fileName)
                    file!!
                }
                .progress { readBytes, totalBytes ->
                    val progress = readBytes.toFloat() / totalBytes.toFloat()
                    handler.post { progressCallback((progress * 100).toInt()) }
                }.response { _, _, result ->
                    val (_, error) = result
                    if (error == null) {
                        downloadCallback(file!!, null)
                    } else {
                        // Deletes a partial file so that fileIfExists does not later return it as
                        // a finished download.
                        file?.delete()
                        handler.post { downloadCallback(null, error) }
                    }
                }
        }
    }

    fun execute(downloadCallback: (File?, Exception?) -> Unit, progressCallback: (Int) -> Unit) {
        try {
            this.run(downloadCallback, progressCallback)
        } catch (e: Exception) {
            downloadCallback(null, e)
        }
    }

}
