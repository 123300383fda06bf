package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.alsalio.budgetbuddy.data.model.BudgetData

/**
 * Foreground of a swipeable row; each click handler is bound to this row's budget.
 */
internal class SwipeContent(
    private val budgets: BudgetData,
    private val onBudgetItemClicked: (BudgetData) -> Unit,
    private val onImageClicked: (BudgetData) -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Handler objects are rebuilt on every composition of the row.
        BudgetItem(
            budgetData = budgets,
            onBudgetItemClicked = BudgetItemClick(onBudgetItemClicked, budgets),
            onImageClicked = ImageClick(onImageClicked, budgets),
        )
    }
}
