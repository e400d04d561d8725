/*
 * Holds whether the profile is new, along with the sign-up method string.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

data class MyInfoFragment(
  val newProfile: Boolean,
  val signUpMethod: String
) : Fragment.Data
