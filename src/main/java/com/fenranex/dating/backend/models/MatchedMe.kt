/*
 * Wraps a matched-me fragment: its nested discovery user becomes a DiscoveryUser, kept with the
 * matchedAt time.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.MatchedMeFragment
import org.joda.time.DateTime

class MatchedMe(matchedMe: MatchedMeFragment) {
    val discoveryUser: DiscoveryUser = DiscoveryUser(matchedMe.discoveryUser.discoveryUserFragment)
    val matchedAt: DateTime = matchedMe.matchedAt
}
