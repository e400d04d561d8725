package com.fenranex.onlinedating.listeners

import android.content.Context
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.notification.external.PayloadBroadcastReceiver
import org.json.JSONObject

/**
 * Hands every received payload to the screen in front; a new message is also announced on the
 * RxBus (TYPE_CONVERSATION_NEW_MESSAGE), so badges and conversation lists refresh.
 */
class NewMessageListener private constructor() : PayloadBroadcastReceiver.Listener {

    override fun onPayloadReceived(context: Context, payload: JSONObject) {
        if (payload.optString("type") == "newMessage") {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_CONVERSATION_NEW_MESSAGE, payload.optString("conversationId")))
        }
        Application.instance.currentActivity?.onPayloadReceived(payload)
    }

    companion object {
        private val instance = NewMessageListener()

        fun getInstance() = instance
    }
}
