/*
 * Image.loadCircle applies this transformation. transform works from the shorter side, and getId
 * gives Glide a constant key for the transformed result.
 */
package com.fenranex.onlinedating.libs

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.fenranex.onlinedating.base.Application

/**
 * Glide transformation that crops an image to the largest centred circle.
 */
class CircleTransform : BitmapTransformation(Glide.get(Application.instance).bitmapPool) {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Example: a 300x200 image gives size 200, x 50 and y 0, so the middle 200x200 square is
        // drawn.
        val size = minOf(toTransform.width, toTransform.height)
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2
        // A pooled bitmap of the right size is reused when Glide has one; otherwise a new bitmap
        // is created.
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(Bitmap.createBitmap(toTransform, x, y, size, size),
            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        return result
    }

    override fun getId(): String = "CircleTransform"
}
