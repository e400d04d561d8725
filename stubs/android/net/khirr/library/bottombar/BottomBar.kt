// Stand-in for net.khirr.library.bottombar.BottomBar (khirr Android-Bottom-Bar, not served): a row of icon tabs
// in a BottomBarView, each with a badge (count or dot); a click asks the listener, which returns whether the tab
// becomes the selected one.
package net.khirr.library.bottombar

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class BottomBar(private val activity: Activity, private val view: BottomBarView) {
    class Item(val id: Int, val icon: Int)

    private class Tab(val item: Item, val icon: ImageView, val badge: TextView)

    private val items = ArrayList<Item>()
    private val tabs = ArrayList<Tab>()
    private var backgroundColor = android.R.color.white
    private var selectedColor = android.R.color.black
    private var unselectedColor = android.R.color.darker_gray
    private var badgeColor = android.R.color.holo_red_dark
    private var dividerColor = android.R.color.darker_gray
    private var listener: ((Int) -> Boolean)? = null

    var selectedId: Int = -1
        private set

    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun setSelectedColor(color: Int) = apply { selectedColor = color }
    fun setUnselectedColor(color: Int) = apply { unselectedColor = color }
    fun setBadgeColor(color: Int) = apply { badgeColor = color }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    fun addItem(item: Item) = apply { items.add(item) }

    fun build(): BottomBar {
        val density = activity.resources.displayMetrics.density
        view.removeAllViews()
        // A one-pixel divider line above the tabs.
        view.background = LayerDrawable(arrayOf(ColorDrawable(color(dividerColor)), ColorDrawable(color(backgroundColor))))
            .apply { setLayerInset(1, 0, 1, 0, 0) }
        tabs.clear()
        for (item in items) {
            val cell = FrameLayout(activity)
            cell.setOnClickListener { forcePressed(item.id) }
            val icon = ImageView(activity)
            icon.setImageResource(item.icon)
            cell.addView(icon, FrameLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt(), Gravity.CENTER))
            val badge = TextView(activity)
            badge.visibility = View.GONE
            badge.textSize = 10f
            badge.gravity = Gravity.CENTER
            badge.setTextColor(color(android.R.color.white))
            badge.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color(badgeColor))
            }
            val badgeParams = FrameLayout.LayoutParams((18 * density).toInt(), (18 * density).toInt(), Gravity.CENTER)
            badgeParams.leftMargin = (14 * density).toInt()
            badgeParams.bottomMargin = (14 * density).toInt()
            cell.addView(badge, badgeParams)
            view.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabs.add(Tab(item, icon, badge))
        }
        paint()
        return this
    }

    fun setOnItemClickListener(listener: (Int) -> Boolean) {
        this.listener = listener
    }

    /** Acts as a tap on the tab [id]. */
    fun forcePressed(id: Int) {
        if (listener?.invoke(id) != false) {
            selectedId = id
            paint()
        }
    }

    /** Goes back to the tab [id], as a tap on it. */
    fun onBackPressed(id: Int) = forcePressed(id)

    fun setBadgeCount(id: Int, count: Int) {
        tab(id)?.badge?.apply {
            text = if (count > 99) "99+" else count.toString()
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    fun setBadgeIndicator(id: Int) {
        tab(id)?.badge?.apply {
            text = ""
            visibility = View.VISIBLE
        }
    }

    fun removeBadgeIndicator(id: Int) {
        tab(id)?.badge?.visibility = View.GONE
    }

    private fun tab(id: Int) = tabs.firstOrNull { it.item.id == id }

    private fun color(res: Int) = ContextCompat.getColor(activity, res)

    private fun paint() {
        for (tab in tabs) {
            tab.icon.setColorFilter(color(if (tab.item.id == selectedId) selectedColor else unselectedColor))
        }
    }
}
