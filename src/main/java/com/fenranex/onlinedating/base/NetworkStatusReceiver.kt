/*
 * Keeps a three-way status (none, Wi-Fi, other) read from ConnectivityManager.activeNetworkInfo.
 * init() reads it first and then registers this receiver for CONNECTIVITY_ACTION on the
 * application context. Each broadcast reduces the status to connected or not and acts only when
 * that changes. Listeners are added under a lock on the list and are called on a copy of it.
 */
package com.fenranex.onlinedating.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Follows the device's connectivity: listeners hear each change between connected and not
 * connected, and a reconnection is also sent on the RxBus as TYPE_NETWORK_CONNECTED.
 */
object NetworkStatusReceiver : BroadcastReceiver() {

    const val TYPE_NOT_CONNECTED = 0
    const val TYPE_WIFI = 1
    const val TYPE_MOBILE = 2

    interface NetworkStatusListener {
        fun onNetworkConnected()
        fun onNetworkDisconnected()
    }

    private val listeners = ArrayList<NetworkStatusListener>()

    /**
     * Volatile so that a read from another thread sees the value that onReceive last wrote on the
     * main thread.
     */
    @Volatile
    var connectivityStatus = TYPE_NOT_CONNECTED
        private set

    @Suppress("DEPRECATION")
    fun init() {
        // The status is seeded before registering, so the first broadcast compares against the
        // real state; otherwise a device that is already online would report a reconnection.
        connectivityStatus = readStatus(Application.instance)
        Application.instance.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun addListener(listener: NetworkStatusListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Example: Wi-Fi (1) to mobile (2) gives wasConnected true and connected true, so the
        // method returns early and no listener or bus event fires.
        val wasConnected = connectivityStatus != TYPE_NOT_CONNECTED
        connectivityStatus = readStatus(context)
        val connected = connectivityStatus != TYPE_NOT_CONNECTED
        if (connected == wasConnected) {
            return
        }
        // The copy is taken under the lock, and listeners then run outside it, so a callback that
        // calls addListener neither deadlocks nor breaks the iteration.
        synchronized(listeners) { listeners.toList() }.forEach {
            if (connected) it.onNetworkConnected() else it.onNetworkDisconnected()
        }
        if (connected) {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_NETWORK_CONNECTED))
        }
    }

    @Suppress("DEPRECATION")
    private fun readStatus(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        return when {
            network == null || !network.isConnected -> TYPE_NOT_CONNECTED
            // Any connected network that is not Wi-Fi counts as TYPE_MOBILE.
            network.type == ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
            else -> TYPE_MOBILE
        }
    }
}
