package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData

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
            budgetItemClicked = BudgetItemClick(onBudgetItemClicked, budgets),
            onImageClicked = ImageClick(onImageClicked, budgets),
        )
    }
}

/**
 * Foreground of a swipeable expense row.
 */
internal class ExpenseSwipeContent(private val expenses: ExpenseData, private val currency: String) {
    @Composable
    operator fun RowScope.invoke() {
        // Rows in the swipe list get a no-op click, so swiping is their only action.
        ExpenseScreenItem(expenses, currency, SwipeContentNoOp)
    }
}
