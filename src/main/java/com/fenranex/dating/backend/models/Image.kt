/*
 * Copies an image fragment's url, width and height into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.ImageFragment

class Image(image: ImageFragment) {
    val url: String = image.url
    val width: Int = image.width
    val height: Int = image.height
}
