/*
 * The view loaders and into first check canLoad, so they start nothing for an Activity that is
 * finishing or destroyed. View loads go straight to Glide with an optional done callback.
 * downloadBitmap and getSquareBitmap share into, which moves to the main thread and answers with
 * the placeholder when the URL is missing or the load fails. downloadBitmapAsync instead waits for
 * the bitmap inside a Single.
 */
package com.fenranex.onlinedating.libs

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.fenranex.onlinedating.R
import io.reactivex.Single

/**
 * Loads remote and local images into views, or as bitmaps for notifications and extras. A bitmap
 * that can't be had is replaced by a plain square of the app's colour.
 */
object Image {
    /**
     * Sets the requested width and height, in pixels, for downloaded bitmaps, and the side of the
     * placeholder square.
     */
    private const val BITMAP_SIZE = 256

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) = load(context, url, imageView, null)

    /** The callback runs once the load ends, whether the image came or not. */
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView, callback: (() -> Unit)?) {
        // When canLoad is false, nothing is requested and the callback never runs.
        if (canLoad(context)) {
            Glide.with(context).load(url).listener(doneListener(callback)).into(imageView)
        }
    }

    @JvmStatic
    fun load(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        if (canLoad(context)) {
            Glide.with(context).load(resId).into(imageView)
        }
    }

    @JvmStatic
    fun loadCircle(context: Context, url: String?, imageView: ImageView) = loadCircle(context, url, imageView, null)

    @JvmStatic
    fun loadCircle(context: Context, url: String?, imageView: ImageView, callback: (() -> Unit)?) {
        // CircleTransform rounds the image after Glide decodes it.
        if (canLoad(context)) {
            Glide.with(context).load(url).transform(CircleTransform())
                .listener(doneListener(callback)).into(imageView)
        }
    }

    /** Delivers the bitmap on the main thread. */
    @JvmStatic
    fun downloadBitmap(context: Context, url: String?, callback: (Bitmap) -> Unit) {
        into(context, url, false, callback)
    }

    /** Delivers a square, centre-cropped bitmap on the main thread. */
    @JvmStatic
    fun getSquareBitmap(context: Context, url: String?, callback: (Bitmap) -> Unit) {
        into(context, url, true, callback)
    }

    /** Blocks the subscribing thread while the bitmap downloads: subscribe off the main thread. */
    @JvmStatic
    fun downloadBitmapAsync(context: Context, url: String?): Single<Bitmap> =
        Single.fromCallable {
            // get() waits for Glide's result, and applicationContext ties the request to the
            // application instead of an activity. onErrorReturn turns any failure into the
            // placeholder, so the Single emits no load errors.
            Glide.with(context.applicationContext).load(url).asBitmap()
                .into(BITMAP_SIZE, BITMAP_SIZE).get()
        }.onErrorReturn { placeholder(context) }

    private fun into(context: Context, url: String?, square: Boolean, callback: (Bitmap) -> Unit) {
        // Glide requests are started on the main thread, so a call from any other thread posts
        // itself there and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { into(context, url, square, callback) }
            return
        }
        // Unlike the view loaders, a closing activity or an empty or null URL still gets an answer
        // here: the placeholder, delivered immediately.
        if (!canLoad(context) || url.isNullOrEmpty()) {
            callback(placeholder(context))
            return
        }
        val request = Glide.with(context).load(url).asBitmap()
        (if (square) request.centerCrop() else request)
            .into(object : SimpleTarget<Bitmap>(BITMAP_SIZE, BITMAP_SIZE) {
                override fun onResourceReady(resource: Bitmap, animation: GlideAnimation<in Bitmap>?) {
                    callback(resource)
                }

                // A failed load still calls back, with the placeholder, so the caller gets a
                // bitmap either way.
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    callback(placeholder(context))
                }
            })
    }

    /**
     * Fills the bitmap with colorPrimary, and a new bitmap is made on each call.
     */
    private fun placeholder(context: Context): Bitmap =
        Bitmap.createBitmap(BITMAP_SIZE, BITMAP_SIZE, Bitmap.Config.ARGB_8888).apply {
            eraseColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }

    /**
     * A context that is not an Activity, such as the application, always passes.
     */
    private fun canLoad(context: Context) = !(context is Activity && (context.isFinishing || context.isDestroyed))

    /**
     * Returning false lets Glide go on to set the image or the error into the target. The callback
     * only signals that the load has ended.
     */
    private fun <T> doneListener(callback: (() -> Unit)?) = object : RequestListener<T, GlideDrawable> {
        override fun onException(e: Exception?, model: T, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            callback?.invoke()
            return false
        }

        override fun onResourceReady(resource: GlideDrawable?, model: T, target: Target<GlideDrawable>?,
                                     isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
            callback?.invoke()
            return false
        }
    }
}
