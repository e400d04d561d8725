/*
 * Holds one conversation read through the ConversationFragment fragment; the partner and the
 * latest message each wrap a __typename together with a nested fragment.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

/**
 * lastMessage and lastMessageCreatedAt are null for a conversation without messages.
 */
data class ConversationFragment(
  val id: String,
  val portalId: String,
  val partner: Partner,
  val lastMessage: LastMessage?,
  val unreadMessagesCount: Int,
  val favorite: Boolean,
  val blocked: Boolean,
  val lastMessageCreatedAt: DateTime?,
  val createdAt: DateTime,
  val updatedAt: DateTime
) : Fragment.Data {
  /**
   * Both of its fields come from one JSON object, which is read twice.
   */
  data class Partner(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment
  )

  data class LastMessage(
    val __typename: String,
    val messageFragment: MessageFragment
  )
}
