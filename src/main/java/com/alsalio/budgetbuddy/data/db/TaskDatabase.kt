package com.alsalio.budgetbuddy.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.alsalio.budgetbuddy.data.dao.TaskDao
import com.alsalio.budgetbuddy.data.model.TaskEntry

/** The separate task store whose tasks the Repository copies into AppDatabase's task table. */
@Database(entities = [TaskEntry::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class TaskDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao

    companion object {
        const val DATABASE_NAME = "todolist.db"
    }
}
