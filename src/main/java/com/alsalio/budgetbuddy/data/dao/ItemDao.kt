/*
 * Returns the item rows of one type, such as "Expense" or "Income", as LiveData ordered by id.
 */
package com.alsalio.budgetbuddy.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.alsalio.budgetbuddy.data.model.ExpenseItem

@Dao
interface ItemDao {
    @Query("SELECT * FROM item WHERE type = :type ORDER BY id")
    fun getItemsByType(type: String): LiveData<List<ExpenseItem>>
}
