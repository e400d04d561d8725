package com.fenranex.onlinedating.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences

/**
 * The live connection of a signed-in user while the app is in the foreground. The app names no
 * socket endpoint or protocol, so only the connection's state is kept: open from foreground to
 * background while someone is signed in, closed at once by a logout.
 */
class SocketDataSource : LifecycleEventObserver {

    @Volatile
    var isConnected = false
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> isConnected = UserSharePreferences.getCurrentUser().isLogged
            Lifecycle.Event.ON_STOP -> isConnected = false
            else -> {}
        }
    }

    fun forceDisconnect() {
        isConnected = false
    }

    companion object {
        val instance = SocketDataSource()
    }
}
