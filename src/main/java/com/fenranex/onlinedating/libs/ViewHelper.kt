package com.fenranex.onlinedating.libs

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.fenranex.onlinedating.base.Application
import com.mikepenz.actionitembadge.library.ActionItemBadge

/**
 * Small view chores: colours, tints, toolbar badges and a synthetic touch.
 */
object ViewHelper {

    @JvmStatic
    fun getColor(@ColorRes color: Int): Int = ContextCompat.getColor(Application.instance, color)

    @JvmStatic
    fun tint(imageView: ImageView, @ColorRes color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(getColor(color)))
    }

    @JvmStatic
    fun clearTint(imageView: ImageView) {
        ImageViewCompat.setImageTintList(imageView, null)
    }

    /** Recolours the view's background, keeping its shape when it is a shape drawable. */
    @JvmStatic
    fun changeBackgroundColor(view: View, color: Int) {
        val background = view.background?.mutate()
        if (background is GradientDrawable) {
            background.setColor(color)
        } else {
            view.setBackgroundColor(color)
        }
    }

    /** Shows the count on a badge item, or hides the badge at zero or less. */
    @JvmStatic
    fun updateToolbarBadgeCount(item: MenuItem?, count: Int) {
        if (item == null || item.actionView == null) {
            return
        }
        // Int.MIN_VALUE tells the library to hide the badge text, keeping the icon.
        ActionItemBadge.update(item, if (count > 0) count else Int.MIN_VALUE)
    }

    /** A tap at the top left corner, used to dismiss touch-to-close overlays. */
    val onTouchMotionEvent: MotionEvent
        @JvmName("onTouchMotionEvent") get() {
            val now = SystemClock.uptimeMillis()
            return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        }

    @JvmStatic
    fun getOnTouchMotionEvent(): MotionEvent = onTouchMotionEvent
}
