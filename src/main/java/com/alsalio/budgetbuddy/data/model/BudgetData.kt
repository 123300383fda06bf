package com.alsalio.budgetbuddy.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A budget over the expense names in [expenses] (or "All Expenses") between two "MMM dd, yyyy"
 * dates; notify 1 asks for a warning once it is exceeded. [totalExpenses] is not stored: the
 * Repository computes it.
 */
@Entity(tableName = "budget")
data class BudgetData(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var budgetName: String,
    var budgetAmount: Double,
    var expenses: String,
    var startDate: String,
    var endDate: String,
    var notify: Int,
    var currency: String
) : Serializable {
    @Ignore
    var totalExpenses: Double = 0.0
}
