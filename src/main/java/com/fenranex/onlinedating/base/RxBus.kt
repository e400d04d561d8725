package com.fenranex.onlinedating.base

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app's local event bus: screens send an Item and every live listener of `bus` receives it.
 */
class RxBus {

    enum class Type {
        TYPE_CONVERSATION_LIST_UPDATED,
        TYPE_CONVERSATION_NEW_MESSAGE,
        TYPE_CONVERSATION_SELECTED_CHANGE,
        TYPE_DISCOVERY_SETTINGS_UPDATED,
        TYPE_GO_TO_BACKGROUND,
        TYPE_GO_TO_FOREGROUND,
        TYPE_LOCATION_PERMISSION_ACCEPTED,
        TYPE_MATCHES_SEEN,
        TYPE_NETWORK_CONNECTED,
        TYPE_NEW_MATCH,
        TYPE_NOTIFICATION_SEEN,
        TYPE_PROFILE_UPDATED,
        TYPE_RATE_US_VOTED
    }

    /** An event; data carries what the type needs, e.g. the selected conversation's id. */
    class Item @JvmOverloads constructor(val type: Type, val data: Any? = null)

    private val subject = PublishSubject.create<Item>().toSerialized()

    val bus: Observable<Item>
        get() = subject

    fun send(item: Item) {
        subject.onNext(item)
    }

    companion object {
        @JvmField
        val instance = RxBus()

        fun getInstance() = instance
    }
}
