/*
 * Exposes the repository's expense stream to the UI as LiveData in three forms: the whole list,
 * filtered by name, and grouped into month buckets. Insert, update and delete calls are forwarded
 * to the repository on viewModelScope coroutines. Reads and writes share only the repository, so
 * writes launched here reach observers through the flows that getExpenses() emits.
 */
package com.alsalio.budgetbuddy.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.ExpenseData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ExpenseViewModel(private val repository: Repository) : ViewModel() {
    /**
     * Stored expenseDate text is read in "MMM dd, yyyy" form, then reformatted by the next format
     * into a "MMM-yyyy" month key.
     */
    private val dateStringFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
    private val simpleMonthFormat = SimpleDateFormat("MMM-yyyy", Locale.US)

    // Expenses grouped by their "MMM-yyyy" month key
    val expensesDatesMap: LiveData<Map<String, ArrayList<ExpenseData>>> =
        repository.getExpenses().map { expenseList ->
            val dates = HashMap<String, ArrayList<ExpenseData>>()
            for (expenseData in expenseList) {
                // A null parse result files the expense under the current month.
                val date = dateStringFormat.parse(expenseData.expenseDate) ?: Date()
                val monthDateString = simpleMonthFormat.format(date)

                // The first expense of a month creates its empty list, so the add below always
                // finds one; the HashMap keeps no month order.
                if (!dates.keys.any { key: String? ->
                        key == monthDateString
                    }) {
                    dates[monthDateString] = arrayListOf()
                }
                dates[monthDateString]?.add(expenseData)
            }
            dates
        }.asLiveData()

    fun getAllExpense(): LiveData<List<ExpenseData>> = repository.getExpenses().asLiveData()

    fun getExpenseByName(name: String): LiveData<List<ExpenseData>> {
        // "All Expenses" returns every expense unfiltered; any other name must match exactly.
        return repository.getExpenses().map { expenseList ->
            expenseList.filter { name == "All Expenses" || name == it.expenseName }
        }.asLiveData()
    }

    fun insertExpense(expenseData: ExpenseData) {
        // Writes are cancelled if the ViewModel is cleared. Observers see the changes through
        // repository.getExpenses().
        viewModelScope.launch {
            repository.insertExpense(expenseData)
        }
    }
    fun updateExpense(expenseData: ExpenseData) {
        viewModelScope.launch {
            repository.updateExpense(expenseData)
        }
    }
    fun deleteExpense(expenseData: ExpenseData) {
        viewModelScope.launch {
            repository.deleteExpense(expenseData)
        }
    }
}
