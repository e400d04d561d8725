package com.fenranex.onlinedating.views.conversation.conversation

import com.fenranex.onlinedating.models.room.RoomMessage

/**
 * One message row; GROUP picks the group layouts, every conversation here is NORMAL.
 */
class ConversationItem(val message: RoomMessage) {
    enum class Type { NORMAL, GROUP }

    val type = Type.NORMAL
}
