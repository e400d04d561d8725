package com.fenranex.onlinedating.notification

import android.content.Context
import com.fenranex.onlinedating.base.Application

/**
 * The app's posted status-bar notifications, by id (their request codes, e.g. 1005 for messages).
 */
object NotificationManager {
    fun dismiss(id: Int) {
        val service = Application.instance.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        service.cancel(id)
    }
}
