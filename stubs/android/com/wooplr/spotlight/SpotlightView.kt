// Stand-in for com.wooplr.spotlight.SpotlightView (wooplr Spotlight, not served): a dimmed overlay over the
// activity with a heading and a subheading near the target view, shown once per usage id, dismissed by a touch
// or by back.
package com.wooplr.spotlight

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class SpotlightView private constructor(private val activity: Activity) : FrameLayout(activity) {
    private val heading = TextView(activity)
    private val subHeading = TextView(activity)
    private var dismissOnTouch = true
    private var target: View? = null
    private var performClick = false

    init {
        isClickable = true
        val texts = LinearLayout(activity)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(heading)
        texts.addView(subHeading)
        addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && dismissOnTouch) {
            dismiss()
            if (performClick) target?.performClick()
        }
        return true
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    class Builder(private val activity: Activity) {
        private val view = SpotlightView(activity)
        private var usageId: String? = null
        private var dismissOnBackPress = false

        /**
         * These five setters ignore their argument here, because this stub draws no animation,
         * line or arc. The library uses them to time its intro, text fade-in and line animations
         * and to colour the line and arc.
         */
        fun fadeinTextDuration(duration: Long) = this
        fun lineAnimDuration(duration: Long) = this
        fun introAnimationDuration(duration: Long) = this
        fun enableDismissAfterShown(enable: Boolean) = this
        fun lineAndArcColor(color: Int) = this
        fun performClick(perform: Boolean) = apply { view.performClick = perform }
        fun headingTvColor(color: Int) = apply { view.heading.setTextColor(color) }
        fun headingTvSize(size: Int) = apply { view.heading.textSize = size.toFloat() }
        fun headingTvText(text: CharSequence?) = apply { view.heading.text = text }
        fun subHeadingTvColor(color: Int) = apply { view.subHeading.setTextColor(color) }
        fun subHeadingTvSize(size: Int) = apply { view.subHeading.textSize = size.toFloat() }
        fun subHeadingTvText(text: CharSequence?) = apply { view.subHeading.text = text }
        fun maskColor(color: Int) = apply { view.setBackgroundColor(color) }
        /**
         * In this stub the target only receives the optional click; the library also lights a
         * spotlight around it.
         */
        fun target(target: View) = apply { view.target = target }
        fun dismissOnTouch(dismiss: Boolean) = apply { view.dismissOnTouch = dismiss }
        fun dismissOnBackPress(dismiss: Boolean) = apply { dismissOnBackPress = dismiss }
        fun usageId(id: String) = apply { usageId = id }

        /** Adds the overlay to the activity, unless this usage id was already shown. */
        fun show(): SpotlightView {
            val prefs = activity.getSharedPreferences("spotlight_view", Context.MODE_PRIVATE)
            val id = usageId
            if (id != null && prefs.getBoolean(id, false)) return view
            id?.let { prefs.edit().putBoolean(it, true).apply() }
            if (dismissOnBackPress) {
                view.isFocusableInTouchMode = true
                view.setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) view.dismiss()
                    keyCode == android.view.KeyEvent.KEYCODE_BACK
                }
            }
            (activity.window.decorView as ViewGroup).addView(
                view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
            view.requestFocus()
            return view
        }
    }
}
