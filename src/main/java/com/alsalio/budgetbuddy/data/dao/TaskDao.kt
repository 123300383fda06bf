/*
 * Room access to the task table, read three ways: a Flow of all tasks that re-emits after changes,
 * a one-shot suspending list, both sorted by priority so 1 comes first, and LiveData for one id.
 * Writes are suspending, including a bulk insert of a list.
 */
package com.alsalio.budgetbuddy.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.alsalio.budgetbuddy.data.model.TaskEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao {
    @Query("SELECT * FROM task ORDER BY priority")
    fun loadAllTasks(): Flow<List<TaskEntry>>

    @Query("SELECT * FROM task ORDER BY priority")
    suspend fun fetchAllTasks(): List<TaskEntry>

    @Query("SELECT * FROM task WHERE id = :id")
    fun loadTaskById(id: Int): LiveData<TaskEntry>

    @Insert
    suspend fun insertTask(taskEntry: TaskEntry)

    @Insert
    suspend fun insertAllTask(tasks: List<TaskEntry>)

    @Update
    suspend fun updateTask(taskEntry: TaskEntry)

    @Delete
    suspend fun deleteTask(taskEntry: TaskEntry)
}
