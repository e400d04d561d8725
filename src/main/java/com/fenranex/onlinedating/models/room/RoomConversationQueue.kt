/*
 * Queues conversation clears and hides so they survive a failed request. enqueue applies the local
 * change and stores a queue row in one transaction, then send() replays every queued row against
 * ConversationController in id order. A row is removed only after its own request succeeds, so any
 * later send() retries whatever is left, including rows from earlier calls.
 */
package com.fenranex.onlinedating.models.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.cloud.ConversationController
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A clear or delete of a conversation waiting to reach the server. The change is made locally at
 * once; the row stays until the server has taken it, so send() can retry it later.
 */
@Entity(tableName = "conversation_queue")
class RoomConversationQueue {
    /**
     * A value of 0 lets Room assign the next id on insert, which keeps findAll in insertion order.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var conversationId: String = ""
    /**
     * Holds ACTION_CLEAR or ACTION_HIDE. send() treats any value other than ACTION_CLEAR as a
     * hide.
     */
    var action: String = ""

    companion object {
        private const val ACTION_CLEAR = "clear"
        private const val ACTION_HIDE = "hide"

        private val database: BaseRoomDatabase
            get() = Application.database

        fun createClear(conversationId: String): Completable = enqueue(conversationId, ACTION_CLEAR) {
            database.roomMessageDao().removeAll(conversationId)
            database.roomConversationDao().clearLastMessage(conversationId)
        }

        fun createHide(conversationId: String): Completable = enqueue(conversationId, ACTION_HIDE) {
            database.roomMessageDao().removeAll(conversationId)
            database.roomConversationDao().remove(conversationId)
        }

        /**
         * Sends the waiting changes in order and stops at the first failure, which stays queued.
         */
        fun send(): Completable = Observable.defer { Observable.fromIterable(database.roomConversationQueueDao().findAll()) }
            .concatMapCompletable { item ->
                val request = if (item.action == ACTION_CLEAR) {
                    // The server returns the updated conversation, and it is saved locally so the
                    // stored row matches the server.
                    ConversationController.updateLastMessageHiddenAt(item.conversationId)
                        .flatMapCompletable { RoomConversation.updateConversation(it) }
                } else {
                    ConversationController.hide(item.conversationId).ignoreElement()
                }
                // Removal is chained after the request, so a failed request leaves its row queued.
                request.andThen(Completable.fromAction { database.roomConversationQueueDao().remove(item) })
            }

        /**
         * The returned Completable fails when send() fails, even though the local change and the
         * queue row are already committed.
         */
        private fun enqueue(conversationId: String, action: String, applyLocally: () -> Unit): Completable =
            Completable.fromAction {
                // Both writes commit together or not at all, so a local change never exists
                // without its queued row.
                database.runInTransaction(Runnable {
                    applyLocally()
                    database.roomConversationQueueDao().add(RoomConversationQueue().also {
                        it.conversationId = conversationId
                        it.action = action
                    })
                })
            }.andThen(send())
    }
}

@Dao
abstract class RoomConversationQueueDao {
    @Query("SELECT * FROM conversation_queue ORDER BY id ASC")
    abstract fun findAll(): List<RoomConversationQueue>

    @Insert
    abstract fun add(item: RoomConversationQueue)

    @Delete
    abstract fun remove(item: RoomConversationQueue)
}
