/*
 * Multiplies by the system density and rounds: 10 dp at density 2.75 gives 28 px.
 */
package com.fenranex.onlinedating.libs

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Density-independent pixels to screen pixels.
 */
object DpPxUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
