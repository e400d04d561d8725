package com.fenranex.ads.sdk.android.libs

import android.content.res.Resources
import android.widget.ImageView

/**
 * Sizes the preview view to the image's aspect ratio at the view's width, no higher than
 * maxHeightDp; an unknown image size leaves the view as it is.
 */
internal class AdPreviewImageFitResizer(
    private val imageView: ImageView,
    private val maxHeightDp: Int,
    private val imageWidth: Int,
    private val imageHeight: Int
) {

    fun resize() {
        if (imageWidth <= 0 || imageHeight <= 0) return
        val maxHeight = (maxHeightDp * Resources.getSystem().displayMetrics.density).toInt()
        val params = imageView.layoutParams
        var width = imageView.width
        var height = width * imageHeight / imageWidth
        if (height > maxHeight) {
            height = maxHeight
            width = maxHeight * imageWidth / imageHeight
        }
        params.width = width
        params.height = height
        imageView.layoutParams = params
    }
}
