/*
 * Immutable user fields that the matching response adapter reads and writes.
 */
package com.backend.fragment

data class UserInfoFragment(
  val id: String,
  val hasProfilePhoto: Boolean,
  val followersCount: Int,
) : com.apollographql.apollo3.api.Fragment.Data
