/*
 * Confirms dismiss-state changes for one budget row, and asks the view model to delete that budget
 * when the row is swiped towards the start.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel

@OptIn(ExperimentalMaterialApi::class)
internal class DeleteOnDismiss(
    private val viewModel: MainViewModel,
    private val budget: BudgetData,
) : (DismissValue) -> Boolean {

    override fun invoke(dismissValue: DismissValue): Boolean {
        if (dismissValue == DismissValue.DismissedToStart) {
            viewModel.deleteBudgets(budget)
        }
        // Every change is accepted, so other values still take effect but delete nothing.
        return true
    }
}
