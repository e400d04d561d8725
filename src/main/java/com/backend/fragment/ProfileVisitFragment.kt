/*
 * Holds a visit: id, lastVisitAt, and a discoveryUser that pairs its __typename with a
 * DiscoveryUserFragment.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

data class ProfileVisitFragment(
  val id: String,
  val lastVisitAt: DateTime,
  val discoveryUser: DiscoveryUser
) : Fragment.Data {
  data class DiscoveryUser(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment
  )
}
