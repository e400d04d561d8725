/*
 * Builds AlertDialogs and toasts from the given context, and reports button taps through three
 * listener interfaces, one for each kind of dialog.
 */
package com.fenranex.onlinedating.libs

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/**
 * The app's plain dialogs and toasts.
 */
object DialogHelper {

    /**
     * Receives the answers from showYesNoDialog. Dismissing the dialog without pressing a button
     * calls neither method.
     */
    interface OnSimpleClickListener {
        fun onYesClick()
        fun onNoClick()
    }

    /**
     * Receives taps from showTwoOptionsDialog: option1 is the positive button and option2 the
     * negative one.
     */
    interface OnSimpleTwoOptionsClickListener {
        fun onOption1Click()
        fun onOption2Click()
    }

    /**
     * Receives the result of showInsertTextDialog. onCancel covers the cancel button, dismissal
     * and an empty entry.
     */
    interface OnSimpleInsertTextClickListener {
        fun onMessageInserted(body: String)
        fun onCancel()
    }

    fun showToast(context: Context, message: String, long: Boolean) {
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /**
     * Both buttons use the platform's own yes and no strings.
     */
    fun showYesNoDialog(context: Context, title: String, message: String, listener: OnSimpleClickListener) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.yes) { _, _ -> listener.onYesClick() }
            .setNegativeButton(android.R.string.no) { _, _ -> listener.onNoClick() }
            .show()
    }

    /**
     * When cancelable is true, the user can dismiss the dialog without choosing, and then neither
     * listener method runs.
     */
    fun showTwoOptionsDialog(
        context: Context, cancelable: Boolean, title: String, message: String,
        option1: String, option2: String, listener: OnSimpleTwoOptionsClickListener
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(option1) { _, _ -> listener.onOption1Click() }
            .setNegativeButton(option2) { _, _ -> listener.onOption2Click() }
            .show()
    }

    /** A text box under the title; the button sends the trimmed text, an empty one is not sent. */
    fun showInsertTextDialog(context: Context, title: String, buttonText: String, listener: OnSimpleInsertTextClickListener) {
        val input = EditText(context)
        // The multi-line flag lets the entered text run over several lines.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(buttonText) { _, _ ->
                val body = input.text.toString().trim()
                // Example: "  hi " is sent as "hi". A text of only spaces counts as empty and
                // calls onCancel.
                if (body.isEmpty()) listener.onCancel() else listener.onMessageInserted(body)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onCancel() }
            .setOnCancelListener { listener.onCancel() }
            .show()
    }
}
