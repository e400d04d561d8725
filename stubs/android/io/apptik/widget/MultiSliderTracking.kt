// Stand-in for MultiSlider's OnTrackingChangeListener / setOnTrackingChangeListener (io.apptik.widget:multislider
// 1.3, not served; 1.2 lacks them): a touch on the slider reports the start of a drag, lifting it the end.
// No thumb is known from outside the slider, so none is passed.
package io.apptik.widget

import android.view.MotionEvent

interface OnTrackingChangeListener {
    fun onStartTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, value: Int)
    fun onStopTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, value: Int)
}

fun MultiSlider.setOnTrackingChangeListener(listener: OnTrackingChangeListener?) {
    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener?.onStartTrackingTouch(this, null, 0)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(this, null, 0)
        }
        false
    }
}
