/*
 * Each frame sets the layout height by linear interpolation and then requests a new layout.
 */
package com.fenranex.onlinedating.libs

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates a view's height from startHeight to targetHeight.
 */
class ResizeAnimation(private val view: View, private val targetHeight: Int, private val startHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Example: from 100 to 300 at interpolatedTime 0.25 gives 150.
        view.layoutParams.height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
