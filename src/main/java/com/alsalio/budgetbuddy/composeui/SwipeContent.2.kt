package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.alsalio.budgetbuddy.data.model.ExpenseData

internal class SwipeContent(private val expenses: ExpenseData, private val currency: String) :
    @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Rows in the swipe list get a no-op click, so swiping is their only action.
        ExpenseScreenItem(expenses, currency, SwipeContentNoOp)
    }
}
