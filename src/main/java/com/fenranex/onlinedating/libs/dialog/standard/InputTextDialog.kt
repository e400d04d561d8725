/*
 * Shows an alert with a single-line EditText holding the given text, with the cursor at its end.
 * Save passes the typed text, with surrounding whitespace trimmed, to the callback set by
 * positiveButtonClicked, and Cancel does nothing.
 */
package com.fenranex.onlinedating.libs.dialog.standard

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * A one-line text box filled with the current value; Save hands back the trimmed text.
 */
class InputTextDialog(private val context: Context, private val title: String, private val text: String?) {
    private var onPositive: ((String) -> Unit)? = null

    fun positiveButtonClicked(callback: (String) -> Unit): InputTextDialog {
        onPositive = callback
        return this
    }

    fun show() {
        val input = EditText(context)
        input.isSingleLine = true
        input.setText(text)
        // Puts the cursor after the prefilled text; a null text leaves the box empty with the
        // cursor at 0.
        input.setSelection(input.text.length)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(com.fenranex.onlinedating.R.string.save) { _, _ ->
                onPositive?.invoke(input.text.toString().trim())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
