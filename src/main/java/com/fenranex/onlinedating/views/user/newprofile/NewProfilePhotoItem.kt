/*
 * Wraps one Photo as a grid item; loadPhotos hands these to the profile's photo adapter.
 */
package com.fenranex.onlinedating.views.user.newprofile

import com.fenranex.dating.backend.models.Photo

class NewProfilePhotoItem(val photo: Photo)
