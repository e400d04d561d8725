/*
 * Holds an app's id, androidIdentifier, default portal and portal list, where each portal keeps
 * its __typename beside its PortalFragment fields.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

data class AppFragment(
  val id: String,
  val androidIdentifier: String,
  val defaultPortal: DefaultPortal,
  val portalsList: List<PortalsList>
) : Fragment.Data {
  data class DefaultPortal(
    val __typename: String,
    val portalFragment: PortalFragment
  )

  data class PortalsList(
    val __typename: String,
    val portalFragment: PortalFragment
  )
}
