package com.fenranex.onlinedating.views.home.sections

import com.google.android.material.appbar.AppBarLayout

/**
 * Turns the shadow under the home app bar on (4dp) or off.
 */
fun AppBarLayout.enableElevation(enable: Boolean) {
    stateListAnimator = null
    elevation = if (enable) 4 * resources.displayMetrics.density else 0f
}
