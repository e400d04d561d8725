/*
 * Clicking a conversation is turned into a bus event: the handler works as a plain function and
 * posts the conversation's id on the shared RxBus as a selected-change item.
 */
package com.fenranex.onlinedating.views.conversation.offline.list.fragments

import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.models.NormalConversation

object ConversationClickHandler : (NormalConversation) -> Unit {
    override fun invoke(it: NormalConversation) {
        onConversationClicked(it)
    }

    private fun onConversationClicked(it: NormalConversation) {
        RxBus.instance.send(
                RxBus.Item(
                        RxBus.Type.TYPE_CONVERSATION_SELECTED_CHANGE,
                        it.conversationId
                )
        )
    }
}
