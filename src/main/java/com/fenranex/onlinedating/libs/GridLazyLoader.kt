package com.fenranex.onlinedating.libs

import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLazyLoader] for grids: asks for the next page when the grid scrolls near its end.
 */
class GridLazyLoader(recyclerView: RecyclerView?) : LinearLazyLoader(recyclerView) {

    fun interface OnLoadMoreListener : LinearLazyLoader.OnLoadMoreListener
}
