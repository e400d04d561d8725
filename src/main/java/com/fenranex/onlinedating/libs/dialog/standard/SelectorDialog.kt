package com.fenranex.onlinedating.libs.dialog.standard

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A list to pick one item from; the callback gets the index of the tapped item.
 */
class SelectorDialog(private val context: Context, private val title: String?, private val items: List<String>) {
    private var onSelected: ((Int) -> Unit)? = null

    fun itemSelected(callback: (Int) -> Unit): SelectorDialog {
        onSelected = callback
        return this
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items.toTypedArray()) { _, which -> onSelected?.invoke(which) }
            .show()
    }
}
