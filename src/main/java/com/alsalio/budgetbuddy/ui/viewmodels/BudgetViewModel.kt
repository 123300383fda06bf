/*
 * Gives the UI budget data as LiveData built from repository Flows with asLiveData. Inserts,
 * updates and deletes launch in viewModelScope and do not wait for the write to finish.
 */
package com.alsalio.budgetbuddy.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.BudgetData
import kotlinx.coroutines.launch

class BudgetViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Built once when the ViewModel is created, so all observers share one collection, and it
     * lasts across configuration changes.
     */
    val budgets: LiveData<List<BudgetData>> = repository.getBudgetsWithExpenses().asLiveData()

    fun insertBudget(budgetData: BudgetData) {
        viewModelScope.launch {
            repository.insertBudget(budgetData)
        }
    }

    /**
     * Unlike budgets, this builds a new LiveData with its own Flow collection on every call.
     */
    fun getAllBudget(): LiveData<List<BudgetData>> {
        return repository.getBudgets().asLiveData()
    }

    fun updateBudget(budgetData: BudgetData) {
        viewModelScope.launch {
            repository.updateBudget(budgetData)
        }
    }

    /**
     * Returns at once, and the delete is dropped if the ViewModel is cleared first.
     */
    fun deleteBudget(budgetData: BudgetData) {
        viewModelScope.launch {
            repository.deleteBudget(budgetData)
        }
    }
}
