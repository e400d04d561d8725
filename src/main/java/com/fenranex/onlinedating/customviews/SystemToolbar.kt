package com.fenranex.onlinedating.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar

/**
 * A Toolbar that sits under the system status bar: it pads its top by the status bar's height
 * when the window draws behind it.
 */
class SystemToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {
    private val basePaddingTop = paddingTop

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setPadding(paddingLeft, basePaddingTop + insets.systemWindowInsetTop, paddingRight, paddingBottom)
        return insets
    }
}
