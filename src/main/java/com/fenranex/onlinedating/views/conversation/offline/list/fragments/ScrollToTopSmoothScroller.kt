/*
 * Smooth scroller that lines up the target with the start edge horizontally; vertical snapping
 * keeps the default.
 */
package com.fenranex.onlinedating.views.conversation.offline.list.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollToTopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
