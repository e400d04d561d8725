/*
 * Shows the premium pack popup and reports show, action-button and close events to
 * PremiumAnalytics, always with the argument 1. The billing and analytics dependencies come from
 * Koin as Lazy values, resolved on first use through the getters. The dialog field is filled in by
 * show, and dismiss only works on a showing dialog. Pressing the action button swaps the button
 * for a spinner and starts a subscription in a main-thread coroutine. The dialog closes when
 * billing calls back or when the call throws.
 */
package com.fenranex.onlinedating.views.premium

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog

import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.analytics.PremiumAnalytics
import com.fenranex.onlinedating.billing.BillingClientManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class PremiumPackDialog(private val context: BaseActivity) : KoinComponent {
    /**
     * Null until show runs; each call to show replaces it with a new dialog.
     */
    private var dialog: AlertDialog? = null

    private val billingManagerLazy: Lazy<BillingClientManager> = inject()
    private val billingManager: BillingClientManager get() = this.billingManagerLazy.value

    private val analyticsLazy: Lazy<PremiumAnalytics> = inject()
    private val premiumAnalytics: PremiumAnalytics get() = this.analyticsLazy.value

    private fun dismiss() {
        // The guard makes dismiss a no-op before show and after the dialog has already closed.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Runs on every dismissal, including the close button, a back press (the dialog is cancelable)
     * and the billing callback, so the close metric counts all of them.
     */
    private fun onDialogDismissed(di: DialogInterface?) {
        premiumAnalytics.trackClosePopup(1)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onGetPremiumClicked(
        layout: RelativeLayout,
        bar: ProgressBar,
        view: View
    ) {
        this.premiumAnalytics.trackActionButtonPressed(1)

        // Uses the main dispatcher because the block changes view visibility.
        GlobalScope.launch(Dispatchers.Main) {
            // An invisible view receives no clicks, so the button cannot be pressed again while
            // billing runs.
            layout.visibility = View.INVISIBLE
            bar.visibility = View.VISIBLE

            try {
                this@PremiumPackDialog.billingManager.startSubscription(context) {
                    dismiss()
                }
            } catch (e: Exception) {
                dismiss()
            }
        }
    }

    fun show() {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setOnDismissListener { onDialogDismissed(it) }

        // With a null root, the layout's own root layout params are not applied; setView then
        // gives the view to the dialog.
        val dialogView = context.layoutInflater.inflate(R.layout.dialog_premium_pack, null)
        val getPremiumContainer = dialogView.findViewById<RelativeLayout>(R.id.getPremiumContainer)
        val loadingProgressBar = dialogView.findViewById<ProgressBar>(R.id.loadingProgressBar)
        val closeButtonContainer = dialogView.findViewById<RelativeLayout>(R.id.closeButtonContainer)

        this.premiumAnalytics.trackShowPopup(1)
        closeButtonContainer.setOnClickListener(::onCloseClicked)

        getPremiumContainer.setOnClickListener { view ->
            onGetPremiumClicked(
                getPremiumContainer,
                loadingProgressBar,
                view
            )
        }

        dialogBuilder.setView(dialogView)

        dialog = dialogBuilder.create()

        if (dialog != null) {
            dialog!!.show()
        }
    }

    companion object {

    }
}
