/*
 * Holds one match entry: the matched discovery user, kept as __typename plus
 * DiscoveryUserFragment, and the time the match happened.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

data class MatchedMeFragment(
  val discoveryUser: DiscoveryUser,
  val matchedAt: DateTime
) : Fragment.Data {
  data class DiscoveryUser(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment
  )
}
