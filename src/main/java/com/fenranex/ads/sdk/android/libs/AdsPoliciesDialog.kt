/*
 * Shows an alert dialog explaining the ad, whose positive button opens the policies URL taken from
 * the SDK's Constants. Ads.init must already have run, or tapping the button throws.
 */
package com.fenranex.ads.sdk.android.libs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.library.R

/**
 * Says what the ad is and offers the ads privacy policy page.
 */
class AdsPoliciesDialog(private val context: Context) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.ads_policies_title)
            .setMessage(R.string.ads_policies_message)
            .setPositiveButton(R.string.ads_policies_open) { _, _ ->
                val policiesUrl = Ads.getInstance()!!.constants.policiesUrl
                // Started from the dialog's own context, so that context must be able to start an
                // activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(policiesUrl)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
