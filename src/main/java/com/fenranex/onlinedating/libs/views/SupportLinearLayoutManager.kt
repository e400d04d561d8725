package com.fenranex.onlinedating.libs.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.libs.Logger

/**
 * A LinearLayoutManager that survives lists changed between a data update and its notification
 * (RecyclerView's "Inconsistency detected" error) by logging it instead of crashing.
 */
class SupportLinearLayoutManager(activity: Context) : LinearLayoutManager(activity) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error(e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
