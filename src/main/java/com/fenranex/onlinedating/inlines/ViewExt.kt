package com.fenranex.onlinedating.inlines

import android.view.View

/** Hides the view (GONE) when gone is true, otherwise shows it. */
fun gone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}

/** Shows the view when visible is true, otherwise hides it (GONE). */
fun View.visible(visible: Boolean) = gone(this, !visible)
