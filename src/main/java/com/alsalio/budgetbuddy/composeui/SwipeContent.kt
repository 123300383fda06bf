/*
 * Supplies the foreground of swipeable rows. SwipeContent shows a budget item whose row click and
 * image click both report that row's budget. ExpenseSwipeContent shows one expense item with the
 * given currency string.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData

internal class SwipeContent(
    private val budget: BudgetData,
    private val onBudgetItemClicked: (BudgetData) -> Unit,
    private val onImageClicked: (BudgetData) -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // New BudgetItemClick and ImageClick wrappers are built on each recomposition, each bound
        // to this row's budget, so no click can report another row's budget.
        BudgetItem(
            budgetData = budget,
            budgetItemClicked = BudgetItemClick(onBudgetItemClicked, budget),
            onImageClicked = ImageClick(onImageClicked, budget),
        )
    }
}

/**
 * Foreground of a swipeable expense row.
 */
internal class ExpenseSwipeContent(private val expense: ExpenseData, private val currency: String) {
    @Composable
    operator fun RowScope.invoke() {
        ExpenseScreenItem(expense, currency, SwipeContentNoOp)
    }
}
