package com.fenranex.onlinedating.base

import com.fenranex.onlinedating.R

/**
 * Notification channels of the app.
 */
object NotificationConfig {
    object Channel {
        /** Name of the low-importance channel used while the app is in front. */
        val CHANNEL_NAME_IN_APP: String
            get() = Application.instance.getString(R.string.in_app_notifications)
    }
}
