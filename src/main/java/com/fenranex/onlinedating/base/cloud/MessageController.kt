/*
 * Maps the backend's message calls into RxJava Singles of RoomMessage, the app's Room entity,
 * through toRoomMessage. Only createText writes to the local database; find and findUnread return
 * mapped messages without storing them.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.dating.backend.models.Message
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.models.room.RoomMessage
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object MessageController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    /**
     * Messages created after (newer) or before the cursor, an ISO date such as
     * RoomMessage.createdAtString; a null cursor starts from the newest.
     */
    fun find(conversationId: String, newer: Boolean, createdAtString: String?, limit: Int?): Single<List<RoomMessage>> =
        rxSingle {
            // A malformed cursor fails the Single instead of throwing from find().
            val cursor = createdAtString?.let { DateTime.parse(it) }
            backendManager.backend().message.messages(conversationId, newer, cursor, limit).map { toRoomMessage(it) }
        }

    /**
     * The logged user's unread messages of the conversation receiverId.
     */
    fun findUnread(receiverId: String, limit: Int): Single<List<RoomMessage>> =
        rxSingle { backendManager.backend().message.unreadConversationMessages(receiverId, limit).map { toRoomMessage(it) } }

    /**
     * Sends a text message and stores the sent message locally.
     */
    fun createText(conversationId: String, body: String): Single<RoomMessage> =
        rxSingle {
            // The device's current time is sent along with the body.
            val message = toRoomMessage(backendManager.backend().message.createTextMessage(conversationId, body, DateTime.now()))
            // The Room save runs on the subscribing thread after the server accepted the message;
            // if it throws, the Single fails even though the message was sent.
            Application.database.roomMessageDao().save(listOf(message))
            message
        }

    private fun toRoomMessage(message: Message): RoomMessage =
        RoomMessage(message.id, message.conversationId).apply {
            userId = message.userId
            type = message.type
            body = message.body
            photoId = message.photo?.id
            // A message without a photo leaves the photo id and both URLs null, and the same goes
            // for videoId without a video.
            photoThumbnailUrl = message.photo?.thumbnail?.url
            photoOriginalUrl = message.photo?.original?.url
            videoId = message.video?.id
            createdAt = message.createdAt.toDate()
        }
}
