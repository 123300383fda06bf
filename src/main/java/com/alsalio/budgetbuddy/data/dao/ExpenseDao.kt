/*
 * Room access to the expense table: a Flow of all rows ordered by id, emitted again after every
 * change to the table, plus suspending insert, update and delete of one ExpenseData.
 */
package com.alsalio.budgetbuddy.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.alsalio.budgetbuddy.data.model.ExpenseData
import kotlinx.coroutines.flow.Flow

@Dao
interface ExpenseDao {
    @Query("SELECT * FROM expense ORDER BY id")
    fun loadAllExpense(): Flow<List<ExpenseData>>

    @Insert
    suspend fun insertExpense(expenseData: ExpenseData)

    @Update
    suspend fun updateExpense(expenseData: ExpenseData)

    @Delete
    suspend fun deleteExpense(expenseData: ExpenseData)
}
