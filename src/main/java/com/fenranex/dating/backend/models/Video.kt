/*
 * Copies a video fragment's id, width, height, name and url into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.VideoFragment

class Video(video: VideoFragment) {
    val id: String = video.id
    val width: Int = video.width
    val height: Int = video.height
    val name: String = video.name
    val url: String = video.url
}
