/*
 * Tells the RecyclerView list differ whether two rows are the same entry and whether that entry
 * needs redrawing. Conversation rows are matched by conversation id and compared on update time,
 * unread count, last-message time and last-message type. Other rows match by type, and AppOfTheDay
 * rows also compare their badge flag.
 */
package com.fenranex.onlinedating.views.conversation.online.list

import androidx.recyclerview.widget.DiffUtil

class ConversationsListOnlineDiffCallback : DiffUtil.ItemCallback<ConversationsListOnlineItem>() {

    override fun areItemsTheSame(old: ConversationsListOnlineItem, item: ConversationsListOnlineItem): Boolean {
        // If either side is a conversation row, ids decide; a non-conversation row has a null
        // conversation, so its id reads as null.
        return if (old.type == ConversationsListOnlineItem.Type.Conversation || item.type == ConversationsListOnlineItem.Type.Conversation) {
            old.conversation?.conversationId == item.conversation?.conversationId
        } else {
            old.type == item.type
        }
    }

    override fun areContentsTheSame(old: ConversationsListOnlineItem, item: ConversationsListOnlineItem): Boolean {
        if (old.type == ConversationsListOnlineItem.Type.Conversation || item.type == ConversationsListOnlineItem.Type.Conversation) {
            // Dates are compared by their millisecond value, so two distinct Date objects for the
            // same instant count as unchanged.
            if (old.conversation?.updatedAt?.time != item.conversation?.updatedAt?.time) return false
            if (old.conversation?.unreadMessagesCount != item.conversation?.unreadMessagesCount) return false
            if (old.conversation?.lastMessageReceivedAt?.time != item.conversation?.lastMessageReceivedAt?.time) return false
            if (old.conversation?.lastMessageType != item.conversation?.lastMessageType) return false
            return true
        }

        if (old.type == ConversationsListOnlineItem.Type.AppOfTheDay && item.type == ConversationsListOnlineItem.Type.AppOfTheDay) {
            return old.mustShowBadgeForAppOfTheDay == item.mustShowBadgeForAppOfTheDay
        }

        // RateUs rows, and mixed non-conversation types, differ only by type.
        return old.type == item.type
    }
}
