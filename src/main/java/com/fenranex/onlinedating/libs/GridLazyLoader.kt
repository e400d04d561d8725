package com.fenranex.onlinedating.libs

import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLazyLoader] for grids: asks for the next page when the grid scrolls near its end.
 */
class GridLazyLoader(recyclerView: RecyclerView?) {

    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private val pager = ScrollPager(recyclerView) { listener?.onLoadMore() }
    private var listener: OnLoadMoreListener? = null

    val nextPage: Int
        get() = pager.nextPage

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
    }

    fun setLoaded() = pager.setLoaded()

    fun onPageLoaded(itemsCount: Int) = pager.onPageLoaded(itemsCount)

    fun reset(itemsCount: Int) = pager.reset(itemsCount)
}
