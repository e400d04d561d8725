/*
 * Copies a discovery user fragment into a plain model, field by field, at construction. The nested
 * photo and location fragments become Photo and Location models, so building one reads the whole
 * fragment tree once.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.DiscoveryUserFragment
import org.joda.time.DateTime

class DiscoveryUser(discoveryUser: DiscoveryUserFragment) {
    val userId: String = discoveryUser.userId
    val userInfoId: String = discoveryUser.userInfoId
    val displayName: String? = discoveryUser.displayName
    val age: Int? = discoveryUser.age
    val profilePhoto: Photo = Photo(discoveryUser.profilePhoto.photoFragment)
    val profilePhotosCount: Int = discoveryUser.profilePhotosCount
    /**
     * Null when the fragment has no location; otherwise distance, country and city come from the
     * nested location fragment.
     */
    val location: Location? = discoveryUser.location?.let { Location(it.locationFragment) }
    val children: Boolean = discoveryUser.children
    val lastActiveAt: DateTime = discoveryUser.lastActiveAt
    val occupation: String? = discoveryUser.occupation
    val maritalStatus: String? = discoveryUser.maritalStatus
    val lookingForRelationship: String? = discoveryUser.lookingForRelationship
    val education: String? = discoveryUser.education
    val followersCount: Int = discoveryUser.followersCount
    val online: Boolean = discoveryUser.online
}
