package com.fenranex.onlinedating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.joda.time.DateTime

/**
 * Local copy of one message; createdAt is the server's creation time.
 */
@Entity(tableName = "messages", indices = [Index("conversationId")])
class RoomMessage() {
    @PrimaryKey
    var messageId: String = ""
    var conversationId: String = ""
    var userId: String? = null
    var type: String? = null
    var body: String? = null
    var photoId: String? = null
    var photoThumbnailUrl: String? = null
    var photoOriginalUrl: String? = null
    var videoId: String? = null
    var createdAt: Date? = null

    @Ignore
    constructor(messageId: String, conversationId: String) : this() {
        this.messageId = messageId
        this.conversationId = conversationId
    }

    /**
     * The paging cursor sent to the server: createdAt in ISO 8601.
     */
    val createdAtString: String?
        get() = createdAt?.let { DateTime(it).toString() }

    fun subtitle(): String = when (type) {
        "text" -> body ?: ""
        "photo" -> Application.instance.getString(R.string.image)
        "video" -> Application.instance.getString(R.string.video)
        else -> ""
    }

    companion object {
        private val dao: RoomMessageDao
            get() = Application.database.roomMessageDao()

        /**
         * The conversation's stored messages, newest first.
         */
        fun findSingle(conversationId: String, limit: Int, offset: Int): Single<List<RoomMessage>> =
            Single.fromCallable { dao.findNewer(conversationId, limit, offset) }

        /**
         * The oldest stored message of the conversation, or an empty list.
         */
        fun findOlderSingle(conversationId: String): Single<List<RoomMessage>> =
            Single.fromCallable { dao.findOldest(conversationId) }

        /**
         * Starts removing the conversation's stored messages when called, whether or not the result
         * is subscribed; the returned Completable completes once they are gone.
         */
        fun removeAll(conversationId: String): Completable =
            Completable.fromAction { dao.removeAll(conversationId) }.subscribeOn(Schedulers.io()).cache().also { it.subscribe({}, {}) }

        fun updateMessages(messages: List<RoomMessage>): Completable =
            Completable.fromAction { dao.save(messages) }
    }
}

@Dao
abstract class RoomMessageDao {
    /**
     * The conversation's messages, oldest first, as they are shown.
     */
    @Query("SELECT * FROM messages WHERE conversationId = :conversationId ORDER BY createdAt ASC")
    abstract fun findLive(conversationId: String): LiveData<List<RoomMessage>>

    @Query("SELECT * FROM messages WHERE conversationId = :conversationId ORDER BY createdAt DESC LIMIT :limit OFFSET :offset")
    abstract fun findNewer(conversationId: String, limit: Int, offset: Int): List<RoomMessage>

    @Query("SELECT * FROM messages WHERE conversationId = :conversationId ORDER BY createdAt ASC LIMIT 1")
    abstract fun findOldest(conversationId: String): List<RoomMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(messages: List<RoomMessage>)

    @Query("DELETE FROM messages WHERE conversationId = :conversationId")
    abstract fun removeAll(conversationId: String)
}
