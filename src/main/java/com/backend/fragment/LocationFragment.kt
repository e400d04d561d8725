/*
 * Holds a required distance and an optional country and city.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

data class LocationFragment(
  val distance: Int,
  val country: String?,
  val city: String?
) : Fragment.Data
