package com.fenranex.onlinedating.conversation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Bus for changes to single conversations, e.g. one hidden or cleared from a list row.
 */
class ConversationRxBus {

    open class Item(val conversationId: String)
    class ItemConversationHide(conversationId: String) : Item(conversationId)
    class ItemConversationClear(conversationId: String) : Item(conversationId)

    private val subject = PublishSubject.create<Item>().toSerialized()

    val bus: Observable<Item>
        get() = subject

    fun send(item: Item) {
        subject.onNext(item)
    }

    companion object {
        val instance = ConversationRxBus()
    }
}
