/*
 * Copies one conversation fragment into a plain model at construction. The partner and the last
 * message come from their nested fragments through DiscoveryUser and Message, and a missing last
 * message stays null.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.ConversationFragment
import org.joda.time.DateTime

class Conversation(conversation: ConversationFragment) {
    val id: String = conversation.id
    val portalId: String = conversation.portalId
    val partner: DiscoveryUser = DiscoveryUser(conversation.partner.discoveryUserFragment)
    val lastMessage: Message? = conversation.lastMessage?.let { Message(it.messageFragment) }
    val unreadMessagesCount: Int = conversation.unreadMessagesCount
    val favorite: Boolean = conversation.favorite
    val blocked: Boolean = conversation.blocked
    val lastMessageCreatedAt: DateTime? = conversation.lastMessageCreatedAt
    val createdAt: DateTime = conversation.createdAt
    val updatedAt: DateTime = conversation.updatedAt
}
