/*
 * Room access to the budget table: a Flow of all rows ordered by id, which Room emits again after
 * every change to the table, plus suspending insert, update and delete of one row.
 */
package com.alsalio.budgetbuddy.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.alsalio.budgetbuddy.data.model.BudgetData
import kotlinx.coroutines.flow.Flow

@Dao
interface BudgetDao {
    @Query("SELECT * FROM budget ORDER BY id")
    fun loadAllBudget(): Flow<List<BudgetData>>

    @Insert
    suspend fun insertBudget(budgetData: BudgetData)

    @Update
    suspend fun updateBudget(budgetData: BudgetData)

    @Delete
    suspend fun deleteBudget(budgetData: BudgetData)
}
