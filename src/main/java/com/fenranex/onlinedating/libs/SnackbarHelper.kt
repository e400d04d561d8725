package com.fenranex.onlinedating.libs

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a plain snackbar on a screen's view (its coordinator layout when it has one).
 */
object SnackbarHelper {

    @JvmStatic
    fun createSimpleSnackbar(view: View?, message: String, long: Boolean): Snackbar? {
        if (view == null) {
            return null
        }
        val snackbar = Snackbar.make(view, message, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
        snackbar.show()
        return snackbar
    }
}
