/*
 * Shows the items set by setItems in an AlertDialog. While it is open, ticks live only in a local
 * array; they are written back to each item's selected flag only when the positive button is
 * pressed, so cancel leaves the items unchanged.
 */
package com.fenranex.onlinedating.libs.form.dialogchooselistitem

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A list of choices, ticked one at a time or several when multipleChoice; the button keeps the
 * ticks in the items' selected flags.
 */
class ChooseListElementDialog(private val context: Context, private val multipleChoice: Boolean) {
    private var items: List<ChooseListElementDialogItem> = emptyList()

    fun setItems(items: List<ChooseListElementDialogItem>): ChooseListElementDialog {
        this.items = items
        return this
    }

    fun show(title: String, buttonText: String) {
        val titles = items.map { it.title }.toTypedArray()
        val checked = BooleanArray(items.size) { items[it].selected }
        val builder = AlertDialog.Builder(context).setTitle(title)
        if (multipleChoice) {
            builder.setMultiChoiceItems(titles, checked) { _, which, isChecked -> checked[which] = isChecked }
        } else {
            // indexOf returns -1 when no item is selected, which opens the dialog with no row
            // checked.
            builder.setSingleChoiceItems(titles, checked.indexOf(true)) { _, which ->
                checked.fill(false)
                checked[which] = true
            }
        }
        // Index i matches because checked was built from items in the same order.
        builder.setPositiveButton(buttonText) { _, _ -> items.forEachIndexed { i, item -> item.selected = checked[i] } }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
