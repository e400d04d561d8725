/*
 * Stores the install referrer in SharedPreferencesHelper.rawReferrer, and the companion's
 * getRawReferrer() reads it back.
 */
package com.fenranex.onlinedating.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenranex.onlinedating.libs.SharedPreferencesHelper

/**
 * Keeps the referrer of the Play Store's install broadcast (com.android.vending.INSTALL_REFERRER);
 * the first one stays.
 */
class ReferrerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a referrer extra is ignored, whatever its action.
        val referrer = intent.getStringExtra("referrer") ?: return
        if (intent.action == "com.android.vending.INSTALL_REFERRER" && getRawReferrer() == null) {
            SharedPreferencesHelper.instance.rawReferrer = referrer
        }
    }

    companion object {
        /**
         * Null until a referrer broadcast has been stored.
         */
        fun getRawReferrer(): String? = SharedPreferencesHelper.instance.rawReferrer
    }
}
