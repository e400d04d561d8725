package com.fenranex.onlinedating.notification.external

/**
 * Relays the payloads of push messages to its listeners, apart from the app's own payloads.
 */
class OnPushPayloadBroadcastReceiver private constructor() :
    PayloadBroadcastReceiver("com.fenranex.onlinedating.PUSH_PAYLOAD") {

    companion object {
        private val sharedInstance by lazy { OnPushPayloadBroadcastReceiver().apply { register() } }

        fun getInstance(): OnPushPayloadBroadcastReceiver = sharedInstance
    }
}
