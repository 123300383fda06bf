/*
 * Routes the app's data calls to DAOs from AppDatabase and TaskDatabase: reads come back as Flow
 * or LiveData, and writes are suspend functions that pass straight through to a DAO. Task reads
 * and writes use AppDatabase's task table. TaskDatabase is read only to seed that table once it is
 * found empty. getBudgetsWithExpenses joins the budget and expense streams and fills in each
 * budget's running total.
 */
package com.alsalio.budgetbuddy.data

import androidx.lifecycle.LiveData
import com.alsalio.budgetbuddy.data.dao.BudgetDao
import com.alsalio.budgetbuddy.data.dao.ExpenseDao
import com.alsalio.budgetbuddy.data.dao.ItemDao
import com.alsalio.budgetbuddy.data.dao.TaskDao
import com.alsalio.budgetbuddy.data.db.AppDatabase
import com.alsalio.budgetbuddy.data.db.TaskDatabase
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.data.model.ExpenseItem
import com.alsalio.budgetbuddy.data.model.TaskEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

/**
 * When the DAO parameters are left out, they default to DAOs from the two databases. taskDao reads
 * AppDatabase, while taskDatabaseDao reads TaskDatabase.
 */
class Repository(
    private val database: AppDatabase,
    private val taskDatabase: TaskDatabase,
    private val budgetDao: BudgetDao = database.budgetDao(),
    private val expenseDao: ExpenseDao = database.expenseDao(),
    private val itemDao: ItemDao = database.itemDao(),
    private val taskDao: TaskDao = database.taskDao(),
    private val taskDatabaseDao: TaskDao = taskDatabase.taskDao()

){

    /**
     * Reads every task from TaskDatabase, the source used only by insertAllTask to seed
     * AppDatabase's table.
     */
    private suspend fun fetchAllTask(): List<TaskEntry> {
        return taskDatabaseDao.fetchAllTasks()
    }

    // When the app's own task table (taskDao) is empty, copies the tasks fetched from
    // taskDatabaseDao into it.
    suspend fun insertAllTask(): Flow<Unit> = withContext(Dispatchers.IO) {
        // Only the first emission of taskDao's task list is checked, so the copy happens at most
        // once per collection, and only while that table is empty.
        taskDao.loadAllTasks().take(1).map { tasks ->
            if (tasks.isEmpty()) {
                // This runs only when the returned flow is collected, in the collector's context;
                // calling insertAllTask alone inserts nothing.
                val fetchedTask = fetchAllTask()
                taskDao.insertAllTask(fetchedTask)
            }
        }
    }
    
    /**
     * Has no flowOn, unlike getAllBudgets; getBudgetsWithExpenses combines this stream directly.
     */
    fun getBudgets(): Flow<List<BudgetData>> = budgetDao.loadAllBudget()

    suspend fun insertExpense(expenseData: ExpenseData) = expenseDao.insertExpense(expenseData)

    suspend fun updateExpense(expenseData: ExpenseData) = expenseDao.updateExpense(expenseData)

    suspend fun deleteExpense(expenseData: ExpenseData) = expenseDao.deleteExpense(expenseData)

    fun getExpenses(): Flow<List<ExpenseData>> = expenseDao.loadAllExpense()

    fun getItemsByType(type: String): LiveData<List<ExpenseItem>> {
        return itemDao.getItemsByType(type)
    }

    /**
     * Looks the task up in AppDatabase's table, not TaskDatabase.
     */
    fun getTask(taskId: Int) = taskDao.loadTaskById(taskId)

    fun getAllTask(): Flow<List<TaskEntry>>{
        // flowOn moves the upstream DAO query onto IO; the collector keeps its own dispatcher.
        return taskDao.loadAllTasks().flowOn(Dispatchers.IO)
    }


    fun getAllBudgets(): Flow<List<BudgetData>> {
        return budgetDao.loadAllBudget().flowOn(Dispatchers.IO)
    }

    suspend fun deleteTask(taskEntry: TaskEntry) {
        taskDao.deleteTask(taskEntry)
    }
    suspend fun insertTask(taskEntry: TaskEntry) {
        taskDao.insertTask(taskEntry)
    }
    suspend fun updateTask(taskEntry: TaskEntry) {
        // Uses database.taskDao() rather than the taskDao field, so a taskDao passed to the
        // constructor is bypassed here.
        database.taskDao().updateTask(taskEntry)
    }


    suspend fun insertBudget(budgetData: BudgetData) = budgetDao.insertBudget(budgetData)

    suspend fun updateBudget(budgetData: BudgetData) = budgetDao.updateBudget(budgetData)

    suspend fun deleteBudget(budgetData: BudgetData) = budgetDao.deleteBudget(budgetData)

    fun getBudgetsWithExpenses(): Flow<List<BudgetData>> {
        // combine re-emits whenever either table changes, pairing the latest budget list with the
        // latest expense list. A budget whose expenses text is "All Expenses" matches every entry;
        // otherwise an entry matches when its name appears in that text, ignoring case.
        return getBudgets().combine(getExpenses()) { budgets, expenses ->
            budgets.forEach { budget ->
                val budgetExpenses = expenses.filter { expense ->
                    budget.expenses == "All Expenses" || budget.expenses.contains(expense.expenseName, ignoreCase = true)
                }
                // Entries typed "Expense" add and all others subtract, so expenses 50 and 20 with
                // income 30 give 40.
                budget.totalExpenses = budgetExpenses.map { expense ->
                    if (expense.expenseType == "Expense") {
                        expense.expenseAmount
                    } else {
                        -1 * expense.expenseAmount
                    }
                }.sum()
                // Clamps to zero, so income 100 against expense 30 yields 0 rather than -70.
                if (budget.totalExpenses < 0) {
                    budget.totalExpenses = 0.0
                }
            }
            // Returns the same budget objects from the DAO list, with totalExpenses changed in
            // place.
            budgets
        }
    }
}
