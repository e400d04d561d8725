package com.fenranex.onlinedating.libs.uploader

import android.graphics.Bitmap
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.libs.ImageUtils
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream

/**
 * Prepares a photo for upload: turned upright, fitted within the given bounds (keeping its
 * shape) and written as a JPEG into a new cache file; the original file is left as it is.
 * Callers then upload the result, e.g. with `backend().photo.createProfilePhoto(file, progress)`.
 */
class PhotoUploaderV3(private val file: File) {

    fun compress(maxWidth: Int, maxHeight: Int): Single<File> = Single.fromCallable {
        val bitmap = ImageUtils.rotateBitmapIfNeeded(file)
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val scaled = if (scale >= 1f) bitmap else Bitmap.createScaledBitmap(bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        val compressed = File(Application.instance.cacheDir, "upload_${System.currentTimeMillis()}.jpg")
        FileOutputStream(compressed).use { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        compressed
    }

    companion object {
        private const val JPEG_QUALITY = 85
    }
}
