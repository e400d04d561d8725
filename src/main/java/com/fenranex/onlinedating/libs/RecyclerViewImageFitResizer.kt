package com.fenranex.onlinedating.libs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes an image view in a list to the list's width (less the side margins) and the image's
 * aspect ratio, so the image fills it without cropping.
 */
class RecyclerViewImageFitResizer(
    private val recyclerView: RecyclerView,
    private val view: View,
    private val imageWidth: Int,
    private val imageHeight: Int
) {
    private var marginSideSize = 0

    fun setMarginSideSize(size: Int): RecyclerViewImageFitResizer {
        marginSideSize = size
        return this
    }

    fun resize() {
        val width = recyclerView.width - marginSideSize
        if (width <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return
        }
        val params = view.layoutParams
        params.width = width
        params.height = width * imageHeight / imageWidth
        view.layoutParams = params
    }
}
