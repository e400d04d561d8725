/*
 * Holds one user's discovery data as a GraphQL fragment result, with the photo and location kept
 * as wrappers that pair the GraphQL __typename with a nested fragment.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

data class DiscoveryUserFragment(
  val profilePhoto: ProfilePhoto,
  val location: Location?,
  val userId: String,
  val userInfoId: String,
  val displayName: String?,
  val age: Int?,
  val profilePhotosCount: Int,
  val children: Boolean,
  val lastActiveAt: DateTime,
  val occupation: String?,
  val maritalStatus: String?,
  val lookingForRelationship: String?,
  val education: String?,
  val followersCount: Int,
  val online: Boolean,
) : Fragment.Data {
  data class ProfilePhoto(
    val __typename: String,
    val photoFragment: PhotoFragment,
  )

  /**
   * Only this wrapper is nullable in the parent, so a user without a location has a null location
   * rather than a wrapper.
   */
  data class Location(
    val __typename: String,
    val locationFragment: LocationFragment,
  )
}
