/*
 * Wraps one Photo as a grid item for MyPhotosAdapter.
 */
package com.fenranex.onlinedating.views.myphotos

import com.fenranex.dating.backend.models.Photo

class MyPhotosItem(val photo: Photo)
