package com.fenranex.onlinedating.base.queue

import com.fenranex.onlinedating.models.room.RoomConversationQueue
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the conversation changes queued while offline (RoomConversationQueue) when the app comes
 * to the foreground or the network comes back; one send runs at a time.
 */
class QueueManager {

    private val sending = AtomicBoolean(false)

    fun foregroundListener(isForeground: Boolean) {
        if (isForeground) send()
    }

    fun internetConnectionListener(isConnected: Boolean) {
        if (isConnected) send()
    }

    private fun send() {
        if (!UserSharePreferences.getCurrentUser().isLogged || !sending.compareAndSet(false, true)) {
            return
        }
        RoomConversationQueue.send()
            .doFinally { sending.set(false) }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    companion object {
        val instance = QueueManager()
    }
}
