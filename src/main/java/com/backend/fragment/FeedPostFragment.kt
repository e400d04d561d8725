/*
 * Immutable model of a feed post, in which the photo and author each pair their __typename with a
 * shared fragment model.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

data class FeedPostFragment(
  val id: String,
  val photo: Photo?,
  val discoveryUser: DiscoveryUser,
  val likesCount: Int,
  val commentsCount: Int,
  val publishedAt: org.joda.time.DateTime,
) : Fragment.Data {
  data class Photo(
    val __typename: String,
    val photoFragment: PhotoFragment,
  )

  data class DiscoveryUser(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment,
  )
}
