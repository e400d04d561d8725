/*
 * Keeps the conversation list in Room and converts rows to and from NormalConversation. Server
 * data enters through createFromNormalConversation and updateConversations, which replace rows by
 * conversationId. Screens read rows back through the companion's Single wrappers or the DAO's
 * lists and LiveData, then rebuild NormalConversation with toNormalConversation. The wrappers do
 * their blocking DAO work only when subscribed, on whatever scheduler the subscriber picks. Dates
 * pass through RoomConverters as epoch milliseconds, so ordering by lastMessageReceivedAt is
 * numeric.
 */
package com.fenranex.onlinedating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.models.NormalConversation
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import org.joda.time.DateTime

/**
 * Local copy of one conversation of the list; lastMessageReceivedAt is kept in server time and
 * orders the list, newest first.
 */
@Entity(tableName = "conversations")
class RoomConversation {
    /**
     * Primary key, so saving a conversation whose id is already stored replaces that row.
     */
    @PrimaryKey
    var conversationId: String = ""
    var portalId: String = ""
    var title: String? = null
    var lastMessageType: String? = null
    var lastMessageBody: String? = null
    var lastMessagePhotoId: String? = null
    var lastMessageVideoId: String? = null
    var photoThumbnailUrl: String? = null
    var photoOriginalUrl: String? = null
    /**
     * clearLastMessage resets this to 0.
     */
    var unreadMessagesCount: Int = 0
    /**
     * A null value sorts last in the DESC queries and first in findOlder, since SQLite orders NULL
     * below any other value.
     */
    var lastMessageReceivedAt: Date? = null
    var updatedAt: Date = Date()
    var blocked: Boolean = false
    var favorite: Boolean = false
    var partnerUserInfoId: String? = null
    var partnerUserId: String? = null

    /**
     * The paging cursor sent to the server: lastMessageReceivedAt in ISO 8601.
     */
    val lastMessageReceivedAtString: String?
        get() = lastMessageReceivedAt?.let { DateTime(it).toString() }

    /**
     * Preview line for the list. Text messages show their body, or an empty string if it is null.
     * Photo and video show a localized label, for example "photo" gives R.string.image. Any other
     * or null type gives an empty string.
     */
    val subtitle: String
        get() = when (lastMessageType) {
            "text" -> lastMessageBody ?: ""
            "photo" -> Application.instance.getString(R.string.image)
            "video" -> Application.instance.getString(R.string.video)
            else -> ""
        }

    /**
     * Builds the map that NormalConversation is constructed from. The six non-null fields always
     * go in. Each nullable field is added only when it is set, so a conversation with no title has
     * no FIELD_TITLE key at all rather than a null value.
     */
    fun toNormalConversation(): NormalConversation {
        val values = hashMapOf<String, Any>(
            NormalConversation.FIELD_CONVERSATION_ID to conversationId,
            NormalConversation.FIELD_PORTAL_ID to portalId,
            NormalConversation.FIELD_UNREAD_MESSAGES_COUNT to unreadMessagesCount,
            NormalConversation.FIELD_UPDATED_AT to updatedAt,
            NormalConversation.FIELD_BLOCKED to blocked,
            NormalConversation.FIELD_FAVORITE to favorite
        )
        mapOf(
            NormalConversation.FIELD_TITLE to title,
            NormalConversation.FIELD_LAST_MESSAGE_TYPE to lastMessageType,
            NormalConversation.FIELD_LAST_MESSAGE_BODY to lastMessageBody,
            NormalConversation.FIELD_LAST_MESSAGE_PHOTO_ID to lastMessagePhotoId,
            NormalConversation.FIELD_LAST_MESSAGE_VIDEO_ID to lastMessageVideoId,
            NormalConversation.FIELD_PHOTO_THUMBNAIL_URL to photoThumbnailUrl,
            NormalConversation.FIELD_PHOTO_ORIGINAL_URL to photoOriginalUrl,
            NormalConversation.FIELD_LAST_MESSAGE_RECEIVED_AT to lastMessageReceivedAt,
            NormalConversation.FIELD_LAST_MESSAGE_RECEIVED_AT_STRING to lastMessageReceivedAtString,
            NormalConversation.FIELD_PARTNER_USER_INFO_ID to partnerUserInfoId,
            NormalConversation.FIELD_PARTNER_USER_ID to partnerUserId
        ).forEach { (key, value) -> if (value != null) values[key] = value }
        return NormalConversation(values)
    }

    companion object {
        /**
         * Fetched from the app's database on each access.
         */
        private val dao: RoomConversationDao
            get() = Application.database.roomConversationDao()

        /**
         * The inverse of toNormalConversation, used before saving server data.
         */
        fun createFromNormalConversation(conversation: NormalConversation): RoomConversation {
            return RoomConversation().apply {
                conversationId = conversation.conversationId
                portalId = conversation.portalId
                title = conversation.title
                lastMessageType = conversation.lastMessageType
                lastMessageBody = conversation.lastMessageBody
                lastMessagePhotoId = conversation.lastMessagePhotoId
                lastMessageVideoId = conversation.lastMessageVideoPhotoId
                photoThumbnailUrl = conversation.photoThumbnailUrl
                photoOriginalUrl = conversation.photoOriginalUrl
                unreadMessagesCount = conversation.unreadMessagesCount
                // Raw server time; the NormalConversation getter would shift it to local time.
                lastMessageReceivedAt = conversation.mHashMap[NormalConversation.FIELD_LAST_MESSAGE_RECEIVED_AT] as Date?
                updatedAt = conversation.updatedAt
                blocked = conversation.blocked
                favorite = conversation.favorite
                partnerUserInfoId = conversation.partnerUserInfoId
                partnerUserId = conversation.partnerUseId
            }
        }

        /**
         * Pages the list newest first. With limit 20 and offset 40 it returns the 41st to 60th
         * most recent conversations.
         */
        fun findNewerSingle(limit: Int, offset: Int): Single<List<RoomConversation>> =
            Single.fromCallable { dao.findNewer(limit, offset) }

        /**
         * The same paging, counted from the oldest end.
         */
        fun findOlderSingle(limit: Int, offset: Int): Single<List<RoomConversation>> =
            Single.fromCallable { dao.findOlder(limit, offset) }

        /**
         * Emits an empty list when the conversation is not stored.
         */
        fun findSingle(conversationId: String): Single<List<RoomConversation>> =
            Single.fromCallable { dao.find(conversationId) }

        /**
         * Fails with NoSuchElementException when the conversation is not stored.
         */
        fun findSingleNotNull(conversationId: String): Single<RoomConversation> =
            Single.fromCallable { dao.find(conversationId).first() }

        /**
         * Deletes only the conversation row; rows in the messages table are left in place.
         */
        fun remove(conversationId: String): Completable =
            Completable.fromAction { dao.remove(conversationId) }

        /**
         * Goes through save's REPLACE, so it inserts a missing conversation and overwrites every
         * column of a stored one, writing unset nullable fields as null.
         */
        fun updateConversation(conversation: NormalConversation): Completable =
            updateConversations(listOf(createFromNormalConversation(conversation)))

        /**
         * Writes the whole list in one call. If the list holds two entries with the same
         * conversationId, the later one is what stays stored.
         */
        fun updateConversations(conversations: List<RoomConversation>): Completable =
            Completable.fromAction { dao.save(conversations) }
    }
}

/**
 * The plain queries block and must run off the main thread. findLive runs its query itself and
 * emits again whenever the conversations table changes.
 */
@Dao
abstract class RoomConversationDao {
    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    abstract fun findAll(): List<RoomConversation>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    abstract fun findLive(): LiveData<List<RoomConversation>>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC LIMIT :limit OFFSET :offset")
    abstract fun findNewer(limit: Int, offset: Int): List<RoomConversation>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt ASC LIMIT :limit OFFSET :offset")
    abstract fun findOlder(limit: Int, offset: Int): List<RoomConversation>

    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    abstract fun find(conversationId: String): List<RoomConversation>

    /**
     * REPLACE deletes the clashing row and inserts the new one, so unlike update it also stores
     * conversations that are not yet present.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(conversations: List<RoomConversation>)

    /**
     * Rewrites a stored conversation only; one that is not stored stays out.
     */
    @Update
    abstract fun update(conversation: RoomConversation)

    @Query("DELETE FROM conversations WHERE conversationId = :conversationId")
    abstract fun remove(conversationId: String)

    /**
     * Keeps the row in the list but blanks its preview and unread count.
     * RoomConversationQueue.createClear pairs this with deleting the conversation's messages.
     */
    @Query("UPDATE conversations SET lastMessageType = NULL, lastMessageBody = NULL, lastMessagePhotoId = NULL, lastMessageVideoId = NULL, unreadMessagesCount = 0 WHERE conversationId = :conversationId")
    abstract fun clearLastMessage(conversationId: String)

    /**
     * Wraps findAll so the read happens at subscription, not when this method is called.
     */
    fun findSingle(): Single<List<RoomConversation>> = Single.fromCallable { findAll() }
}
