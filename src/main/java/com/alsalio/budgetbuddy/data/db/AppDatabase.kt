/*
 * Room database over the budget, expense, item and task tables at schema version 1, with Date
 * columns mapped through DateConverter for every entity. Room implements the four abstract DAO
 * getters. Once CATEGORIES_CALLBACK is added to a database builder, Room calls its onCreate only
 * when the database file is first created, and it then fills item with the nine default
 * categories.
 */
package com.alsalio.budgetbuddy.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alsalio.budgetbuddy.data.dao.BudgetDao
import com.alsalio.budgetbuddy.data.dao.ExpenseDao
import com.alsalio.budgetbuddy.data.dao.ItemDao
import com.alsalio.budgetbuddy.data.dao.TaskDao
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.data.model.ExpenseItem
import com.alsalio.budgetbuddy.data.model.TaskEntry

@Database(
    entities = [BudgetData::class, ExpenseData::class, ExpenseItem::class, TaskEntry::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun budgetDao(): BudgetDao
    abstract fun expenseDao(): ExpenseDao
    abstract fun itemDao(): ItemDao
    abstract fun taskDao(): TaskDao

    companion object {
        const val DATABASE_NAME = "budgetbuddy.db"

        // The categories that ship with the app, as name to type.
        private val CATEGORIES = listOf(
            "Food" to "Expense", "Transport" to "Expense", "Shopping" to "Expense",
            "Bills" to "Expense", "Health" to "Expense", "Entertainment" to "Expense",
            "Salary" to "Income", "Business" to "Income", "Gifts" to "Income"
        )

        /** Writes the categories into the item table when the database file is first created. */
        val CATEGORIES_CALLBACK = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                for ((name, type) in CATEGORIES) {
                    // Bound arguments keep the names out of the SQL text, and id is left out so
                    // SQLite numbers the rows: in a fresh table, 1 to 6 for expense categories and
                    // 7 to 9 for income, the order ItemDao returns them.
                    db.execSQL("INSERT INTO item (name, type) VALUES (?, ?)", arrayOf(name, type))
                }
            }
        }
    }
}
