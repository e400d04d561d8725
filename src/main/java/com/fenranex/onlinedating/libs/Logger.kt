package com.fenranex.onlinedating.libs

import android.util.Log

/**
 * The app's error log: messages, exceptions or any value, under one tag.
 */
object Logger {
    private const val TAG = "OnlineDating"

    @JvmStatic
    fun error(message: Any?) {
        if (message is Throwable) {
            Log.e(TAG, message.message ?: message.toString(), message)
        } else {
            Log.e(TAG, message.toString())
        }
    }
}
