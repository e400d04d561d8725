/*
 * Tells DiffUtil how to match conversation list items between an old and a new list. Conversation
 * rows are matched by conversationId. Every other row kind is matched only by its type, so two
 * rows of the same non-conversation type are taken as the same row.
 */
package com.fenranex.onlinedating.views.conversation.list.reactive

import androidx.recyclerview.widget.DiffUtil

import com.fenranex.onlinedating.views.conversation.list.normal.ConversationsNormalListItem

class NewConversationsListDiffCallback : DiffUtil.ItemCallback<ConversationsNormalListItem>() {
    /**
     * Conversation rows count as unchanged only when both id and updatedAt match. For example, ids
     * 7 and 7 with updatedAt 100 and 105 differ, so the row is rebound. App-of-the-day rows differ
     * only when the badge flag changes, and other non-conversation rows of one type never differ.
     */
    override fun areContentsTheSame(oldConversation: ConversationsNormalListItem, newConversation: ConversationsNormalListItem): Boolean {
        val isSystemQuestionItem: Boolean = oldConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY &&
                newConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY &&
                oldConversation.mustShowAppOfTheDayBadge == newConversation.mustShowAppOfTheDayBadge

        val isAdapterConversationItem: Boolean = oldConversation.type != ConversationsNormalListItem.Type.CONVERSATION &&
                oldConversation.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY &&
                newConversation.type != ConversationsNormalListItem.Type.CONVERSATION &&
                newConversation.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY &&
                oldConversation.type == newConversation.type

        return (
                (
                        oldConversation.conversation != null &&
                                newConversation.conversation != null &&
                                oldConversation.conversation!!.conversationId == newConversation.conversation!!.conversationId &&
                                oldConversation.conversation!!.updatedAt == newConversation.conversation!!.updatedAt
                        ) ||
                        isSystemQuestionItem ||
                        isAdapterConversationItem
                )
    }

    /**
     * A CONVERSATION item with a null conversation matches nothing, since the first branch needs
     * both conversations and the second excludes that type.
     */
    override fun areItemsTheSame(oldConversation: ConversationsNormalListItem, newConversation: ConversationsNormalListItem): Boolean {
        val isAdapterConversationItem: Boolean = oldConversation.type != ConversationsNormalListItem.Type.CONVERSATION &&
                newConversation.type != ConversationsNormalListItem.Type.CONVERSATION &&
                oldConversation.type == newConversation.type

        return (
                (
                        oldConversation.conversation != null &&
                                newConversation.conversation != null &&
                                oldConversation.conversation!!.conversationId == newConversation.conversation!!.conversationId
                        ) ||
                        isAdapterConversationItem
                )
    }
}
