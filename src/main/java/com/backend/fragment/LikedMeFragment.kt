/*
 * Pairs a liked-me timestamp with the user object, which is read through DiscoveryUserFragment.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

data class LikedMeFragment(
  val discoveryUser: DiscoveryUser,
  val likedAt: DateTime
) : Fragment.Data {
  data class DiscoveryUser(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment
  )
}
