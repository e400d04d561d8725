package com.fenranex.onlinedating.libs.dialog.privacypolicy

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.fenranex.onlinedating.R

/**
 * The privacy policy and terms summary before sign-up: the callback gets true when the user
 * accepts, false when they decline or close it.
 */
object PrivacyPolicyEasy {

    fun show(activity: Activity, callback: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_policy)
            .setMessage(R.string.privacy_policy_summary)
            .setPositiveButton(R.string.accept) { _, _ -> callback(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .setOnCancelListener { callback(false) }
            .show()
    }
}
