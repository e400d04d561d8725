/*
 * Immutable value for one message: required ids, type and Joda timestamps, plus optional body,
 * photo and video, each media wrapper pairing __typename with its fragment.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

data class MessageFragment(
  val id: String,
  val conversationId: String,
  val body: String?,
  val photo: Photo?,
  val type: String,
  val userId: String,
  val video: Video?,
  val createdAt: DateTime,
  val updatedAt: DateTime
) : Fragment.Data {
  data class Photo(
    val __typename: String,
    val photoFragment: PhotoFragment
  )

  data class Video(
    val __typename: String,
    val videoFragment: VideoFragment
  )
}
