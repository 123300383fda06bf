/*
 * Exposes repository-backed flows of budgets, tasks and expenses for the UI to collect, and
 * forwards each delete to the repository inside viewModelScope. Construction starts the
 * repository's task insertion, and the greeting is chosen from the current hour.
 */
package com.alsalio.budgetbuddy.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.data.model.TaskEntry
import com.alsalio.budgetbuddy.utils.DateTimeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainViewModel(
    private var repository: Repository
) : ViewModel() {

    /**
     * The ranges are inclusive. Hours 23 and 0 to 3 match none of them and fall through to the
     * night greeting.
     */
    private val morningTime = 4..11
    private val afternoonTime = 12..16
    private val eveningTime = 17..22

    init {
        insertAllTask()
    }

    private fun insertAllTask() {
        viewModelScope.launch {
            // collect() with no action simply drains the flow so its work runs. It stops when the
            // ViewModel is cleared and the scope is cancelled.
            repository.insertAllTask().collect()
        }
    }

    val budgets: Flow<List<BudgetData>> = repository.getBudgetsWithExpenses()

    val tasks: Flow<List<TaskEntry>> = repository.getAllTask()

    val expenses: Flow<List<ExpenseData>> = repository.getExpenses()

    fun deleteTask(taskEntry: TaskEntry) {
        viewModelScope.launch {
            repository.deleteTask(taskEntry)
        }
    }

    /**
     * For example, hour 11 gives the morning greeting, 16 the afternoon one, 17 the evening one,
     * and 23 the night one.
     */
    fun getGreetings(): String {
        val hours = DateTimeUtils.getHourOfDay()
        return when(hours) {
            in morningTime -> "Hello and Good Morning"
            in afternoonTime -> "Hello and Good Afternoon"
            in eveningTime -> "Hello and Good Evening"

            else -> "Hey Good Night Budgeter"
        }
    }

    fun deleteBudgets(budgetEntry: BudgetData) {
        viewModelScope.launch {
            repository.deleteBudget(budgetEntry)
        }
    }

    fun deleteExpenses(expense: ExpenseData) {
        viewModelScope.launch {
            repository.deleteExpense(expense)
        }
    }
}
