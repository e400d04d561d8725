/*
 * Declares the Room database over the conversations, messages and conversation queue tables, with
 * one DAO for each.
 */
package com.fenranex.onlinedating.models.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenranex.onlinedating.base.Application

/**
 * Changing any of these entities means raising version, because Room checks the stored schema
 * against it when the database opens.
 */
@Database(
    entities = [RoomConversation::class, RoomMessage::class, RoomConversationQueue::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(RoomConverters::class)
abstract class BaseRoomDatabase : RoomDatabase() {
    abstract fun roomConversationDao(): RoomConversationDao
    abstract fun roomMessageDao(): RoomMessageDao
    abstract fun roomConversationQueueDao(): RoomConversationQueueDao

    companion object {
        /**
         * Empties every table at once, on the calling thread (Room refuses the main thread).
         */
        fun removeAllTablesData() {
            Application.database.clearAllTables()
        }
    }
}
