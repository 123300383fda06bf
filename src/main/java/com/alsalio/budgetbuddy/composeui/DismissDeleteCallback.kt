/*
 * Confirms swipe-to-dismiss changes for one row. A dismissal towards the start side deletes that
 * row's expense through the view model.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel

@OptIn(ExperimentalMaterialApi::class)
internal class DismissDeleteCallback(
    private val viewModel: MainViewModel,
    private val expense: ExpenseData
) : (DismissValue) -> Boolean {
    override fun invoke(value: DismissValue): Boolean {
        if (value == DismissValue.DismissedToStart) {
            viewModel.deleteExpenses(expense)
        }
        // Every change is accepted, including a return to Default.
        return true
    }
}
