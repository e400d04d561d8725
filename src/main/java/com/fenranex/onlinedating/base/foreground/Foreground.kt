/*
 * Counts started activities through the application's lifecycle callbacks. The shared instance
 * must be given a listener through init, which also registers the callbacks, before any switch is
 * reported.
 */
package com.fenranex.onlinedating.base.foreground

import android.app.Activity
import android.os.Bundle
import com.fenranex.onlinedating.base.Application

/**
 * Tells whether the app is in the foreground, i.e. has a started activity, and calls the listener
 * given to init on every switch.
 */
class Foreground : android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Goes from 0 to 1 when the first activity starts and back to 0 when the last one stops.
     * Moving between two activities keeps it above zero, because the new one starts before the old
     * one stops.
     */
    private var startedActivities = 0
    private var listener: ((Boolean) -> Unit)? = null

    fun init(listener: (Boolean) -> Unit) {
        this.listener = listener
        Application.instance.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) {
            listener?.invoke(true)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) {
            listener?.invoke(false)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        val instance = Foreground()

        fun isForeground() = instance.startedActivities > 0
    }
}
