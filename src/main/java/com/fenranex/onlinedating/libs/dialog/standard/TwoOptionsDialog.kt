/*
 * Shows an alert from title and message string resources. OK calls the callback stored by
 * positiveButtonClicked, while Cancel, or closing the dialog any other way, calls nothing.
 */
package com.fenranex.onlinedating.libs.dialog.standard

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A question with OK and Cancel; only OK runs the callback.
 */
class TwoOptionsDialog(private val context: Context, @StringRes private val title: Int, @StringRes private val message: Int) {
    /**
     * Stays null until positiveButtonClicked runs; until then OK only closes the dialog.
     */
    private var onPositive: (() -> Unit)? = null

    fun positiveButtonClicked(callback: () -> Unit): TwoOptionsDialog {
        onPositive = callback
        return this
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositive?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
