/*
 * Turns the backend's conversation calls into RxJava Singles with rxSingle. Every returned
 * Conversation is mapped into the app's map-backed NormalConversation through
 * toNormalConversation. Optional fields get a key only when they have a value, so a missing value
 * means an absent key, not a null. read() is the only call here that also writes the local Room
 * table.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.dating.backend.models.Conversation
import com.fenranex.dating.backend.models.Photo
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.models.room.RoomConversation
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ConversationController : KoinComponent {

    /**
     * The backend is fetched inside each Single, so it is resolved when the caller subscribes, not
     * when the Single is built.
     */
    private val backendManager by inject<BackendManager>()

    fun conversationPhotos(conversationId: String, page: Int): Single<List<Photo>> =
        rxSingle { backendManager.backend().conversation.conversationPhotos(conversationId, page) }

    fun countUnread(): Single<Int> =
        rxSingle { backendManager.backend().conversation.countUnreadConversations() }

    /**
     * Conversations whose last message came after (newer) or before the cursor, an ISO date such
     * as NormalConversation.lastMessageReceivedAtString; a null cursor starts from the newest.
     */
    fun find(newer: Boolean, lastMessageReceivedAtString: String?, limit: Int?): Single<List<NormalConversation>> =
        rxSingle {
            // Parsing happens inside rxSingle, so a malformed cursor fails the Single instead of
            // throwing from find().
            val cursor = lastMessageReceivedAtString?.let { DateTime.parse(it) }
            backendManager.backend().conversation.conversations(newer, cursor, limit).map { toNormalConversation(it) }
        }

    fun findOne(conversationId: String): Single<NormalConversation> =
        rxSingle { toNormalConversation(backendManager.backend().conversation.conversation(conversationId)) }

    fun findUnread(limit: Int?): Single<List<NormalConversation>> =
        rxSingle { backendManager.backend().conversation.unreadConversations(limit).map { toNormalConversation(it) } }

    /**
     * The conversation with that user, created by the server when there is none yet.
     */
    fun create(targetUserInfoId: String): Single<NormalConversation> =
        rxSingle { toNormalConversation(backendManager.backend().conversation.createConversation(targetUserInfoId)) }

    /**
     * Marks the conversation read on the server and, when it is stored, in the local list too.
     */
    fun read(conversationId: String): Single<NormalConversation> =
        rxSingle {
            val conversation = toNormalConversation(backendManager.backend().conversation.conversationRead(conversationId))
            // The Room write runs on the subscribing thread after the server call succeeds; if it
            // throws, the Single fails even though the server already marked the conversation
            // read.
            Application.database.roomConversationDao().update(RoomConversation.createFromNormalConversation(conversation))
            conversation
        }

    /**
     * Deletes the conversation for the logged user; it comes back with the next message.
     */
    fun hide(conversationId: String): Single<NormalConversation> =
        rxSingle { toNormalConversation(backendManager.backend().conversation.deleteConversation(conversationId)) }

    /**
     * Clears the conversation's messages for the logged user.
     */
    fun updateLastMessageHiddenAt(conversationId: String): Single<NormalConversation> =
        rxSingle { toNormalConversation(backendManager.backend().conversation.clearConversation(conversationId)) }

    /**
     * A cleared conversation has no last message; its creation date then stands in for it.
     */
    private fun toNormalConversation(conversation: Conversation): NormalConversation {
        val partner = conversation.partner
        // Example: for a cleared conversation lastMessageCreatedAt is null, so both received-at
        // fields carry createdAt and the item can still serve as a find() cursor.
        val receivedAt = conversation.lastMessageCreatedAt ?: conversation.createdAt
        // The map's value type Any is non-null, so only fields that are always present go here and
        // optional ones are added below. The string form is Joda's ISO toString, which
        // DateTime.parse in find accepts back.
        val values = hashMapOf<String, Any>(
            NormalConversation.FIELD_CONVERSATION_ID to conversation.id,
            NormalConversation.FIELD_PORTAL_ID to conversation.portalId,
            NormalConversation.FIELD_PARTNER_USER_ID to partner.userId,
            NormalConversation.FIELD_PARTNER_USER_INFO_ID to partner.userInfoId,
            NormalConversation.FIELD_PHOTO_THUMBNAIL_URL to partner.profilePhoto.thumbnail.url,
            NormalConversation.FIELD_PHOTO_ORIGINAL_URL to partner.profilePhoto.original.url,
            NormalConversation.FIELD_UNREAD_MESSAGES_COUNT to conversation.unreadMessagesCount,
            NormalConversation.FIELD_LAST_MESSAGE_RECEIVED_AT to receivedAt.toDate(),
            NormalConversation.FIELD_LAST_MESSAGE_RECEIVED_AT_STRING to receivedAt.toString(),
            NormalConversation.FIELD_UPDATED_AT to conversation.updatedAt.toDate(),
            NormalConversation.FIELD_BLOCKED to conversation.blocked,
            NormalConversation.FIELD_FAVORITE to conversation.favorite
        )
        // With no display name, the title key is left out.
        partner.displayName?.let { values[NormalConversation.FIELD_TITLE] = it }
        // Example: a photo message sets the type and photo id but no body key, and a conversation
        // with no last message gets none of these four keys.
        conversation.lastMessage?.let { message ->
            values[NormalConversation.FIELD_LAST_MESSAGE_TYPE] = message.type
            message.body?.let { values[NormalConversation.FIELD_LAST_MESSAGE_BODY] = it }
            message.photo?.let { values[NormalConversation.FIELD_LAST_MESSAGE_PHOTO_ID] = it.id }
            message.video?.let { values[NormalConversation.FIELD_LAST_MESSAGE_VIDEO_ID] = it.id }
        }
        return NormalConversation(values)
    }
}
