/*
 * Handles the Play Store install-referrer broadcast by passing the app's package name and the
 * referrer extra to TrackAdRequest.register.
 */
package com.fenranex.ads.sdk.android.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenranex.ads.sdk.android.track.TrackAdRequest

class ReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            // Other broadcast actions are ignored; a missing referrer extra is registered as an
            // empty string.
            if (intent != null && intent.action != null && (intent.action == "com.android.vending.INSTALL_REFERRER")) {
                var referrer = ""
                intent.getStringExtra("referrer")?.let {
                    referrer = it
                }
                var pkg = ""
                context.packageName?.let { pkg = context.packageName }
                TrackAdRequest.register(pkg, referrer)
            }
        } catch (e: Exception) {
            // Exceptions, including any from register, are printed and swallowed so that they do
            // not propagate out of onReceive.
            e.printStackTrace()
        }
    }
}
