/*
 * Relays JSON payloads through app-internal broadcasts. send() writes a JSONObject as text into
 * the EXTRA_PAYLOAD extra of an intent for this receiver's action, limited to the app's own
 * package. onReceive() parses that text back and hands the object to each registered Listener.
 * Nothing arrives until register() has run; the shared instance registers itself on first access.
 */
package com.fenranex.onlinedating.notification.external

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.fenranex.onlinedating.base.Application
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject

/**
 * Relays the JSON payloads broadcast inside the app (the "payload" extra of ACTION) to its
 * listeners. It registers itself with the app when first used.
 */
open class PayloadBroadcastReceiver(private val action: String) : BroadcastReceiver() {

    interface Listener {
        fun onPayloadReceived(context: Context, payload: JSONObject)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun add(listener: Listener) {
        // addIfAbsent ignores a listener that is already present, so adding it twice still
        // delivers each payload to it once.
        listeners.addIfAbsent(listener)
    }

    fun register(): PayloadBroadcastReceiver = apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Application.instance.registerReceiver(this, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        } else {
            Application.instance.registerReceiver(this, IntentFilter(action))
        }
    }

    /** Broadcasts a payload to this receiver's listeners, within the app. */
    fun send(context: Context, payload: JSONObject) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtra(EXTRA_PAYLOAD, payload.toString()))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra or text that is not valid JSON ends the call silently, so listeners only
        // ever see parsed objects.
        val payload = try {
            JSONObject(intent.getStringExtra(EXTRA_PAYLOAD) ?: return)
        } catch (e: JSONException) {
            return
        }
        listeners.forEach { it.onPayloadReceived(context, payload) }
    }

    companion object {
        const val EXTRA_PAYLOAD = "payload"

        private val sharedInstance by lazy {
            PayloadBroadcastReceiver("com.fenranex.onlinedating.PAYLOAD").register()
        }

        fun getInstance(): PayloadBroadcastReceiver = sharedInstance
    }
}
