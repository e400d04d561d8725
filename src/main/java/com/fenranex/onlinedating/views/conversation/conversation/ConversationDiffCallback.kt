/*
 * Tells DiffUtil how the adapter's old conversation list maps onto a new one. Items match by
 * message id, or by same position and same body, and a matched item is redrawn only when its body
 * text differs.
 */
package com.fenranex.onlinedating.views.conversation.conversation

import androidx.recyclerview.widget.DiffUtil

class ConversationDiffCallback(private val oldMessages: List<Any>, private val newMessages: List<ConversationItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldMessages.size
    }

    override fun getNewListSize(): Int {
        return newMessages.size
    }

    /**
     * Old entries are cast, so any entry that is not a ConversationItem throws. Two messages at
     * the same position with equal bodies also match even if their ids differ, e.g. old index 3
     * with id a and body hi matches new index 3 with id b and body hi.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val conversationItem = oldMessages[oldItemPosition] as ConversationItem
        val message = conversationItem.message
        val newConversationItem = newMessages[newItemPosition]
        val newMessage = newConversationItem.message
        return message != null && newMessage != null && (message.messageId == newMessage.messageId || oldItemPosition == newItemPosition && message.body == newMessage.body)
    }

    /**
     * Only the body is compared, so changes to any other message field do not trigger a rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val conversationItem = oldMessages[oldItemPosition] as ConversationItem
        val message = conversationItem.message
        val newConversationItem = newMessages[newItemPosition]
        val newMessage = newConversationItem.message
        return message != null && newMessage != null && message.body == newMessage.body
    }

}
