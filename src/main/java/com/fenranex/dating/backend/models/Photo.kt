/*
 * Copies a photo fragment; its thumbnail and original image fragments become Image models, and
 * userId may be null.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.PhotoFragment

class Photo(photo: PhotoFragment) {
    val id: String = photo.id
    val userId: String? = photo.userId
    val thumbnail: Image = Image(photo.thumbnail.imageFragment)
    val original: Image = Image(photo.original.imageFragment)
    val likesCount: Int = photo.likesCount
}
