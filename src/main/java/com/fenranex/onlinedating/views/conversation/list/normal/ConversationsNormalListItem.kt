package com.fenranex.onlinedating.views.conversation.list.normal

import com.fenranex.onlinedating.base.ads.nativead.NativeAd
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.models.room.RoomConversation

/**
 * One row of the Room-backed conversation lists; type tells which payload is set.
 */
class ConversationsNormalListItem {
    enum class Type { CONVERSATION, NATIVE_AD, RATE_US, APP_OF_THE_DAY }

    var type: Type
    var conversation: RoomConversation? = null
    var nativeAd: NativeAd? = null
    /**
     * Read from preferences when the row is built, so the diff sees the badge turn off.
     */
    var mustShowAppOfTheDayBadge = false

    constructor(conversation: RoomConversation) {
        this.conversation = conversation
        this.type = Type.CONVERSATION
    }

    constructor(type: Type) {
        this.type = type
        if (type == Type.APP_OF_THE_DAY) {
            mustShowAppOfTheDayBadge = SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()
        }
    }
}
