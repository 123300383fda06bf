/*
 * Hands the UI a LiveData of expense items of one type, taken straight from the repository without
 * any transformation.
 */
package com.alsalio.budgetbuddy.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.ExpenseItem

class ItemsViewModel(private val repository: Repository) : ViewModel() {
    fun getItemsByType(type: String): LiveData<List<ExpenseItem>> = repository.getItemsByType(type)
}
