/*
 * Shows a two-button tutorial dialog that is set up through chained setters, each of which stores
 * a value and returns the same instance. show() inflates the layout and copies the stored title,
 * body and ok text into it. It wires both buttons to handlers that pass true (ok) or false
 * (cancel) to the listener and then dismiss the dialog. The stored values are read only inside
 * show(), so the setters must run before it.
 */
package com.fenranex.onlinedating.libs.dialog.tutorial

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity

class LikeOrNotTutorialDialog(val context: BaseActivity) {

    private var title: String? = null
    private var body: String? = null
    private var okMessage: String? = null
    /**
     * Receives true from the ok button and false from cancel; closing the dialog with back or an
     * outside touch does not call it.
     */
    var listener: ((tokenLike: Boolean) -> Unit)? = null

    private fun onOkClicked(dialog: AlertDialog?, view: View) {
        listener?.invoke(true)
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun onCancelClicked(dialog: AlertDialog?, view: View) {
        listener?.invoke(false)
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun setBody(body: String): LikeOrNotTutorialDialog {
        this.body = body
        return this
    }

    fun setOkMessage(okMessage: String): LikeOrNotTutorialDialog {
        this.okMessage = okMessage
        return this
    }

    /**
     * Es opcional
     */
    fun setListener(listener: (tokenLike: Boolean) -> Unit): LikeOrNotTutorialDialog {
        this.listener = listener
        return this
    }

    fun setTitle(title: String): LikeOrNotTutorialDialog {
        this.title = title
        return this
    }

    fun show() {

        // Declared before the click lambdas so they capture it; it is assigned after create(), and
        // clicks can only arrive once the dialog is shown.
        var alertDialog: AlertDialog? = null

        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)

        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_swipe_tutorial, null)
        val titleTextView = dialogView.findViewById<TextView>(R.id.titleTextView)
        val bodyTextView = dialogView.findViewById<TextView>(R.id.bodyTextView)
        val okTextView = dialogView.findViewById<TextView>(R.id.okTextView)
        val cancelTextView = dialogView.findViewById<TextView>(R.id.cancelTextView)

        val okButton = dialogView.findViewById<RelativeLayout>(R.id.okButton)
        val cancelButton = dialogView.findViewById<RelativeLayout>(R.id.cancelButton)

        okButton.setOnClickListener { v -> onOkClicked(alertDialog, v) }
        cancelButton.setOnClickListener { v -> onCancelClicked(alertDialog, v) }

        // Setters that were never called leave these values null, which leaves the matching text
        // view empty.
        titleTextView.text = title
        bodyTextView.text = body
        okTextView.text = okMessage
        cancelTextView.text = context.getString(android.R.string.cancel)

        builder.setView(dialogView)
        alertDialog = builder.create()
        // If the activity is finishing, no dialog appears, so the listener never fires.
        if (!context.isFinishing) {
            alertDialog.show()
        }
    }
}
