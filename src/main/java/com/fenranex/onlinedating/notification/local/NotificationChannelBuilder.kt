/*
 * Wraps NotificationChannel creation so callers can construct one on any API level.
 */
package com.fenranex.onlinedating.notification.local

import android.app.NotificationChannel
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NotificationChannelBuilder(
    channelId: String,
    channelName: String,
    importance: Int
) {

    /**
     * Stays null below API 26, so callers must null-check before registering it.
     */
    var channel: NotificationChannel? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = NotificationChannel(channelId, channelName, importance)
        }
    }

}
