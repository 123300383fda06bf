/*
 * Renders one row of a lazy list. It looks up the expense at the given index and gives it a
 * dismiss state whose confirmation deletes that expense. It then wraps the row's content in a
 * swipe-to-dismiss with a delete background behind it.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel

class ExpenseItemContent(
    private val items: List<ExpenseData>,
    private val viewModel: MainViewModel,
    private val currency: String
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or this throws.
        val expense = items[index]
        val state = rememberDismissState(
            confirmStateChange = DismissDeleteCallback(viewModel, expense)
        )
        SwipeToDismiss(
            state = state,
            directions = setOf(DismissDirection.EndToStart),
            background = { SwipeDeleteBackground(state).run { invoke() } },
            dismissContent = { ExpenseSwipeContent(expense, currency).run { invoke() } }
        )
    }
}
