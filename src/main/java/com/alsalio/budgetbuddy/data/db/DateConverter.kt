package com.alsalio.budgetbuddy.data.db

import androidx.room.TypeConverter
import java.util.Date

/** Stores a Date as its milliseconds since the epoch. */
class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
