package com.fenranex.onlinedating.libs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * Photo file chores: upright rotation from the EXIF orientation, and scaling with JPEG compression.
 */
object ImageUtils {
    private const val JPEG_QUALITY = 85

    /** Decodes the file, turned upright as its EXIF orientation says. */
    @JvmStatic
    fun rotateBitmapIfNeeded(file: File): Bitmap {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            ?: throw IllegalArgumentException("Not an image: $file")
        val degrees = when (ExifInterface(file.absolutePath)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Turns the photo upright, scales it to width x height (swapped when the turn swapped its sides)
     * and writes it back into the file as a JPEG; returns the written bitmap.
     */
    @JvmStatic
    fun rotateBitmapIfNeededAndCompress(file: File, targetWidth: Int, targetHeight: Int): Bitmap {
        val upright = rotateBitmapIfNeeded(file)
        val swap = (upright.width > upright.height) != (targetWidth > targetHeight) && targetWidth != targetHeight
        val width = if (swap) targetHeight else targetWidth
        val height = if (swap) targetWidth else targetHeight
        val scaled = if (upright.width == width && upright.height == height) upright
        else Bitmap.createScaledBitmap(upright, width, height, true)
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return scaled
    }
}
