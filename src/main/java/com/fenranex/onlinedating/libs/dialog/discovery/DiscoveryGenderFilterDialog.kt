/*
 * Shows a two-item multi-choice dialog for men and women, seeded from the constructor flags. On OK
 * it passes the ticked pair to the callback set through positiveButtonClicked, and that callback
 * must be set before show for accept to report anything.
 */
package com.fenranex.onlinedating.libs.dialog.discovery

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenranex.onlinedating.R

/**
 * Picks which genders discovery shows: men, women or both. Accept is refused with neither
 * ticked, as a filter needs at least one.
 */
class DiscoveryGenderFilterDialog(private val context: Context, private val showMen: Boolean, private val showWomen: Boolean) {
    private var onPositive: ((Boolean, Boolean) -> Unit)? = null

    fun positiveButtonClicked(callback: (showMen: Boolean, showWomen: Boolean) -> Unit): DiscoveryGenderFilterDialog {
        onPositive = callback
        return this
    }

    fun show() {
        // The item listener updates this array in place, so it holds the current ticks when OK is
        // pressed.
        val checked = booleanArrayOf(showMen, showWomen)
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.show_me)
            .setMultiChoiceItems(arrayOf(context.getString(R.string.men), context.getString(R.string.women)), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Replacing the OK listener keeps the dialog open when OK is clicked with both boxes
        // clear; only a click with at least one box ticked reports the choice and dismisses the
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (checked[0] || checked[1]) {
                onPositive?.invoke(checked[0], checked[1])
                dialog.dismiss()
            }
        }
    }
}
