/*
 * Holds the single id string read for a like fragment.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

data class LikeFragment(
  val id: String
) : Fragment.Data
