/*
 * Builds a RecyclerView.AdapterDataObserver that calls the given callback on insertions, removals
 * and moves. Change notifications keep the base no-op behaviour, so edits to existing rows never
 * trigger the callback.
 */
package com.fenranex.onlinedating.views.conversation.offline.list.fragments

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopDataObserver {

    fun createScrollToTopDataObserver(callback: () -> Unit): RecyclerView.AdapterDataObserver {

        return object : RecyclerView.AdapterDataObserver() {

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                callback()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                callback()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                callback()
            }
        }
    }
}
