/*
 * Wraps a liked-me fragment: its nested discovery user becomes a DiscoveryUser, kept with the
 * likedAt time.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.LikedMeFragment
import org.joda.time.DateTime

class LikedMe(likedMe: LikedMeFragment) {
    val discoveryUser: DiscoveryUser = DiscoveryUser(likedMe.discoveryUser.discoveryUserFragment)
    val likedAt: DateTime = likedMe.likedAt
}
