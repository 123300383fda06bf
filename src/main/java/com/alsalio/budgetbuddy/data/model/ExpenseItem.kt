package com.alsalio.budgetbuddy.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A category that expenses and incomes are filed under; type is "Expense" or "Income". */
@Entity(tableName = "item")
data class ExpenseItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val type: String
)
