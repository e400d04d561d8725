package com.fenranex.onlinedating.base.local

import com.fenranex.onlinedating.models.NewerConversationsLoader
import com.fenranex.onlinedating.models.OlderConversationsLoader
import com.fenranex.onlinedating.models.room.RoomConversation
import io.reactivex.Single

/**
 * Keeps the local conversation list in step with the server: each call fetches the conversations
 * past the newest (or before the oldest) stored one and stores them. Screens read the list from
 * Room, so the result only says what changed.
 */
object LocalConversationController {

    fun findNewConversations(): Single<List<RoomConversation>> =
        RoomConversation.findNewerSingle(1, 0)
            .flatMap { NewerConversationsLoader(it) }
            .flatMap { RoomConversation.updateConversations(it).toSingleDefault(it) }

    fun findOlderConversations(): Single<List<RoomConversation>> =
        RoomConversation.findOlderSingle(1, 0)
            .flatMap { OlderConversationsLoader(it.firstOrNull()?.lastMessageReceivedAtString) }
            .flatMap { RoomConversation.updateConversations(it).toSingleDefault(it) }
}
