/*
 * Builds and shows an alert from the title and message string resources, with one OK button that
 * only closes it; nothing is reported back.
 */
package com.fenranex.onlinedating.libs.dialog.standard

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A message with a single OK button.
 */
class OneOptionDialog(private val context: Context, @StringRes private val title: Int, @StringRes private val message: Int) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
