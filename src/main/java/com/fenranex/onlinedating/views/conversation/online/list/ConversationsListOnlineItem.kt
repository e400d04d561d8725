/*
 * Holds one row of the online conversations list. A conversation row wraps a NormalConversation,
 * while other rows carry only a Type constant and, for AppOfTheDay, a badge flag.
 */
package com.fenranex.onlinedating.views.conversation.online.list

import com.fenranex.onlinedating.models.NormalConversation

class ConversationsListOnlineItem {

    var type: Int = 0

    var conversation: NormalConversation? = null
    var mustShowBadgeForAppOfTheDay: Boolean = false
    constructor(conversation: NormalConversation) {
        this.conversation = conversation
        this.type = Type.Conversation
    }

    /**
     * Leaves conversation null and the badge flag false.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, mustShowBadgeForAppOfTheDay: Boolean) {
        this.type = type
        this.mustShowBadgeForAppOfTheDay = mustShowBadgeForAppOfTheDay
    }

    object Type {
        const val Conversation = 2000
        const val AppOfTheDay = 2001
        const val RateUs = 2002
    }

}
