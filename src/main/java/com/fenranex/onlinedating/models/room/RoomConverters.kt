/*
 * Lets Room store Date columns as epoch milliseconds; a null Date stays null in both directions.
 */
package com.fenranex.onlinedating.models.room

import androidx.room.TypeConverter
import java.util.Date

class RoomConverters {
    @TypeConverter
    fun fromTime(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTime(date: Date?): Long? = date?.time
}
