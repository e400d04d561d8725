/*
 * Tells RecyclerView's DiffUtil how an old conversation list maps onto a new one, so only changed
 * rows are rebound. Old entries arrive untyped and are cast to ConversationsNormalListItem on each
 * comparison. Rows match by conversationId or by a shared non-CONVERSATION type. Content checks
 * then compare updatedAt or the badge flag.
 */
package com.fenranex.onlinedating.views.conversation.list

import androidx.recyclerview.widget.DiffUtil
import com.fenranex.onlinedating.views.conversation.list.normal.ConversationsNormalListItem

class ConversationListDiffCallback(
        oldConversations: List<Any?>,
        newConversations: List<ConversationsNormalListItem>
) : DiffUtil.Callback() {

    private val oldList: List<Any?> = oldConversations
    private val newList: List<ConversationsNormalListItem> = newConversations

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The cast throws if an old entry is null or not a ConversationsNormalListItem.
        val oldItemRoomConversation = oldList[oldItemPosition] as ConversationsNormalListItem
        val newItemRoomConversation = newList[newItemPosition]

        // Non-conversation rows have no id, so any two of the same type count as one item; for
        // example, old and new APP_OF_THE_DAY rows match at any positions.
        val isSameType = oldItemRoomConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && newItemRoomConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && oldItemRoomConversation.type == newItemRoomConversation.type
        val isSameConversationId = oldItemRoomConversation.conversation != null
                && newItemRoomConversation.conversation != null
                && oldItemRoomConversation.conversation!!.conversationId == newItemRoomConversation.conversation!!.conversationId

        // Two CONVERSATION rows can match only through their ids, and rows with a null
        // conversation only through their type.
        return isSameType || isSameConversationId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItemRoomConversation = oldList[oldItemPosition] as ConversationsNormalListItem
        val newItemRoomConversation = newList[newItemPosition]

        val isSameConversationId = oldItemRoomConversation.conversation != null
                && newItemRoomConversation.conversation != null
                && oldItemRoomConversation.conversation!!.conversationId == newItemRoomConversation.conversation!!.conversationId
        val isSameUpdatedAt = oldItemRoomConversation.conversation != null
                && newItemRoomConversation.conversation != null
                && oldItemRoomConversation.conversation!!.updatedAt == newItemRoomConversation.conversation!!.updatedAt

        // A conversation row counts as unchanged only when both id and updatedAt agree. If ids 5
        // and 5 differ in updatedAt, this is false and the row is rebound.
        val shallHaveRefresh = isSameConversationId && isSameUpdatedAt

        // Switching mustShowAppOfTheDayBadge from false to true reports a content change.
        val isAppOfTheDay = oldItemRoomConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && newItemRoomConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && oldItemRoomConversation.mustShowAppOfTheDayBadge == newItemRoomConversation.mustShowAppOfTheDayBadge

        // The remaining types have no compared fields, so an equal type alone means equal content.
        val isSameType = oldItemRoomConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && oldItemRoomConversation.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && newItemRoomConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && newItemRoomConversation.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && oldItemRoomConversation.type == newItemRoomConversation.type
        return shallHaveRefresh || isAppOfTheDay || isSameType
    }
}
