/*
 * Lists, as Apollo compiled selections, the fields a conversation fragment reads: string ids, an
 * unread count, two flags and three timestamps, plus a partner and an optional last message. Each
 * nested object gets a small private list that requests __typename and then applies a shared
 * fragment, DiscoveryUser for partner and Message for lastMessage. This lets those fragments'
 * fields be reused here without repeating them. The private lists sit above __root because object
 * properties initialise in the order written, and __root captures them.
 */
package com.backend.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime
import com.backend.type.DiscoveryUser
import com.backend.type.GraphQLBoolean
import com.backend.type.GraphQLInt
import com.backend.type.GraphQLString
import com.backend.type.Message

object ConversationFragmentSelections {
  /**
   * partner is typed notNull(), so this list applies to every conversation returned.
   */
  private val partnerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DiscoveryUser",
      possibleTypes = listOf("DiscoveryUser")
    ).selections(
      selections = DiscoveryUserFragmentSelections.__root
    ).build()
  )

  /**
   * Applied only when lastMessage is present: the field's type has no notNull(), so a conversation
   * with no message can return null here.
   */
  private val lastMessageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(
      selections = MessageFragmentSelections.__root
    ).build()
  )

  /**
   * Every field here is non-null except lastMessage and lastMessageCreatedAt, the two that may be
   * absent before any message exists.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "portalId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "partner",
      type = DiscoveryUser.type.notNull()
    ).selections(
      selections = partnerSelections
    ).build(),
    CompiledField.Builder(
      name = "lastMessage",
      type = Message.type
    ).selections(
      selections = lastMessageSelections
    ).build(),
    CompiledField.Builder(
      name = "unreadMessagesCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "favorite",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "blocked",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastMessageCreatedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = DateTime.type.notNull()
    ).build()
  )
}
