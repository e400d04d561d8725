/*
 * Adds paging to a diffing ListAdapter. While the adapter is attached, a scroll listener watches
 * downward scrolls under a linear layout manager and calls the load-more listener once the last
 * visible row is among the final four. requestedAtCount remembers the item count at the last
 * request, so later scrolls fire again only after the list size has changed.
 */
package com.fenranex.onlinedating.libs.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose rows are diffed on submitList, calling the load-more listener once per list
 * size when the user scrolls near the end.
 */
abstract class RecyclerViewDiffAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private var onLoadMoreListener: (() -> Unit)? = null
    /**
     * -1 matches no real count, and count must be above 0, so the first qualifying scroll fires.
     */
    private var requestedAtCount = -1

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMoreListener = listener
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = itemCount
            // With 20 rows the call fires once the last visible position reaches 16; a later
            // scroll while there are still 20 rows is skipped.
            if (dy > 0 && count > 0 && count != requestedAtCount &&
                manager.findLastVisibleItemPosition() >= count - 4) {
                requestedAtCount = count
                onLoadMoreListener?.invoke()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
