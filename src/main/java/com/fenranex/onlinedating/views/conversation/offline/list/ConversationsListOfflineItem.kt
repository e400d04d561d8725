/*
 * Models one row of the offline conversations list. The type code says which kind of row it is,
 * and each constructor fills only the fields that kind of row uses.
 */
package com.fenranex.onlinedating.views.conversation.offline.list

import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.base.cloud.models.NormalConversation
import org.joda.time.DateTime

class ConversationsListOfflineItem{
  /**
   * Row-kind codes stored in type. Each constant is a distinct Int.
   */
  object Type{
    const val Conversation = 2000
    const val AppOfTheDay = 2001
    const val RateUs = 2002
    const val LatestOnlineUsers = 2003
    const val SearchBar = 2004
  }
  var conversation: NormalConversation? = null
  var mustShowBadgeForAppOfTheDay: Boolean = false
  var latestOnlineUsers = ArrayList<DiscoveryUser>()
  var latestOnlineUsersUpdatedAt: DateTime? = null
  /**
   * Defaults to Conversation. Only the constructors that take a type can set another code, and
   * none of them checks that the code is one of Type's values.
   */
  var type: Int = Type.Conversation

  constructor(conversation: NormalConversation){
    this.conversation = conversation
    this.type = Type.Conversation
  }

  /**
   * Leaves conversation null and latestOnlineUsers empty, so an item built here with
   * Type.Conversation carries no conversation.
   */
  constructor(type: Int){
    this.type = type
  }

  constructor(type: Int, mustShowBadgeForAppOfTheDay: Boolean){
    this.type = type
    this.mustShowBadgeForAppOfTheDay = mustShowBadgeForAppOfTheDay
  }

  /**
   * Copies the list's elements into this item's own ArrayList, so adding to or removing from the
   * caller's list later does not change this item.
   */
  constructor(list: List<DiscoveryUser>, latestOnlineUsersUpdatedAt: DateTime?){
    this.type = Type.LatestOnlineUsers
    this.latestOnlineUsersUpdatedAt = latestOnlineUsersUpdatedAt
    this.latestOnlineUsers.addAll(list)
  }
}
