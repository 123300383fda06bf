/*
 * Binds one budget to a budget-click callback, so a row's click handler reports which budget was
 * clicked.
 */
package com.alsalio.budgetbuddy.composeui

import com.alsalio.budgetbuddy.data.model.BudgetData

internal class BudgetItemClick(
    private val onBudgetItemClicked: (BudgetData) -> Unit,
    private val budget: BudgetData,
) : () -> Unit {
    override fun invoke() {
        onBudgetItemClicked.invoke(budget)
    }
}
