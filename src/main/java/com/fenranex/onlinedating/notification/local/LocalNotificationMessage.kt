package com.fenranex.onlinedating.notification.local

import com.fenranex.onlinedating.models.room.RoomMessage

/**
 * An unread message listed in a new-message notification: the locally stored message.
 */
typealias LocalNotificationMessage = RoomMessage
