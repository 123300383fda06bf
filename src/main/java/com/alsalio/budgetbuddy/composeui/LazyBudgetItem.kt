/*
 * Draws one swipe-to-dismiss budget row for a given index. It looks up the budget and remembers a
 * dismiss state whose confirmation deletes that budget. It then shows a delete background behind
 * the budget's own content. Only end-to-start swipes are enabled, the one direction that
 * DeleteOnDismiss turns into a deletion.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel

internal class LazyBudgetItem(
    private val items: List<BudgetData>,
    private val viewModel: MainViewModel,
    private val onBudgetItemClicked: (BudgetData) -> Unit,
    private val onImageClicked: (BudgetData) -> Unit,
) {

    /**
     * Declared on LazyItemScope so that BudgetList can call it from inside its items content
     * through with(...).
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index comes from a lazy list sized from this same list, so it stays in range.
        val budget = items[index]
        // Dismiss state is remembered under the row's key, the budget id, so it stays with the
        // budget rather than the slot.
        val dismissState = rememberDismissState(confirmStateChange = DeleteOnDismiss(viewModel, budget))
        // The background shares dismissState, so its color follows the current swipe direction
        // while the user drags.
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.EndToStart),
            background = { SwipeBackground(dismissState).run { invoke() } },
            dismissContent = { SwipeContent(budget, onBudgetItemClicked, onImageClicked).run { invoke() } },
        )
    }
}
