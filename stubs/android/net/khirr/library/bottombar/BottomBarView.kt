// Stand-in for net.khirr.library.bottombar.BottomBarView (khirr Android-Bottom-Bar, not served): the bar's container view.
package net.khirr.library.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
