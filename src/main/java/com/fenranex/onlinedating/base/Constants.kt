package com.fenranex.onlinedating.base

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.fenranex.onlinedating.R
import com.mikepenz.actionitembadge.library.ActionItemBadge
import com.mikepenz.actionitembadge.library.utils.BadgeStyle

/**
 * Shared look of the app's widgets.
 */
object Constants {

    /** The toolbar badge: white count on the app's badge colour. */
    fun getDefaultBadgeStyle(context: Context): BadgeStyle {
        val color = ContextCompat.getColor(context, R.color.colorBottomBarBadgeWhiteAppTheme)
        return BadgeStyle(BadgeStyle.Style.DEFAULT, ActionItemBadge.BadgeStyles.RED.style.layout, color, color, Color.WHITE)
    }
}
