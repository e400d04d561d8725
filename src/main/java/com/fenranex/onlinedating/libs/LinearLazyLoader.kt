package com.fenranex.onlinedating.libs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a list scrolls near its end. Page 0 is the caller's first load;
 * [nextPage] moves on each time a page brings items, and an empty page ends the paging until
 * the data set is replaced.
 */
open class LinearLazyLoader(recyclerView: RecyclerView?) {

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

/** The scroll watching and page counting shared by the lazy loaders. */
internal class ScrollPager(recyclerView: RecyclerView?, private val loadMore: () -> Unit) {
    var nextPage = 1
        private set
    private var loading = false
    private var finished = false

    init {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val manager = view.layoutManager as? LinearLayoutManager ?: return
                val count = view.adapter?.itemCount ?: 0
                if (dy > 0 && !loading && !finished && count > 0 &&
                    manager.findLastVisibleItemPosition() >= count - VISIBLE_THRESHOLD) {
                    loading = true
                    loadMore()
                }
            }
        })
    }

    fun setLoaded() {
        loading = false
    }

    fun onPageLoaded(itemsCount: Int) {
        if (itemsCount > 0) nextPage++ else finished = true
        loading = false
    }

    fun reset(itemsCount: Int) {
        nextPage = 1
        finished = itemsCount == 0
        loading = false
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 4
    }
}
