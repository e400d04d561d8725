/*
 * Copies a profile visit fragment: its id, the last visit time, and its nested discovery user
 * built as a DiscoveryUser.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.ProfileVisitFragment
import org.joda.time.DateTime

class ProfileVisit(profileVisit: ProfileVisitFragment) {
    val id: String = profileVisit.id
    val lastVisitAt: DateTime = profileVisit.lastVisitAt
    val discoveryUser: DiscoveryUser = DiscoveryUser(profileVisit.discoveryUser.discoveryUserFragment)
}
