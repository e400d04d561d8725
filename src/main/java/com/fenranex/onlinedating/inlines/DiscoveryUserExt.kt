/*
 * A single extension function does the conversion: both ids go into the constructor, and every
 * other value is set as a property afterwards.
 */
package com.fenranex.onlinedating.inlines

import com.fenranex.dating.backend.models.DiscoveryUser

/** Copies a backend discovery user into the app's parcelable DiscoveryUser model. */
fun DiscoveryUser.toModel(): com.fenranex.onlinedating.models.DiscoveryUser {
    val model = com.fenranex.onlinedating.models.DiscoveryUser(userId, userInfoId)
    // A missing display name becomes an empty string, and the location fields stay null when there
    // is no location.
    model.displayName = displayName ?: ""
    model.age = age
    model.online = online
    model.distance = location?.distance
    model.country = location?.country
    model.city = location?.city
    // Unlike location, profilePhoto and its thumbnail and original are read without safe calls.
    model.profilePhotoId = profilePhoto.id
    model.profilePhotoThumbnailUrl = profilePhoto.thumbnail.url
    model.profilePhotoOriginalUrl = profilePhoto.original.url
    model.profilePhotosCount = profilePhotosCount
    model.children = children
    model.lastActiveAt = lastActiveAt.toDate()
    model.occupation = occupation
    model.maritalStatus = maritalStatus
    model.lookingForRelationship = lookingForRelationship
    model.education = education
    model.followersCount = followersCount
    return model
}
