/*
 * Fills a lazy list with one row per budget in the current state value, keyed by budget id and
 * with no content type. Each row's content is drawn by one shared LazyBudgetItem, which gets the
 * view model and both click callbacks. The state is read once per invocation, so the count, keys
 * and row content all use the same list.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel

internal class BudgetList(
    private val budgets: State<List<BudgetData>>,
    private val viewModel: MainViewModel,
    private val onBudgetItemClicked: (BudgetData) -> Unit,
    private val onImageClicked: (BudgetData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The count, the keys and LazyBudgetItem below all index into this one list, so they
        // cannot disagree about which budget sits at an index.
        val items = budgets.value
        // Budget ids must be distinct within the list, because a lazy list rejects duplicate keys.
        val lazyBudgetItem = LazyBudgetItem(
            items = items,
            viewModel = viewModel,
            onBudgetItemClicked = onBudgetItemClicked,
            onImageClicked = onImageClicked,
        )
        // Rows are keyed by budget id, so after a deletion each remembered dismiss state stays
        // with its own budget.
        lazyColumn.items(
            count = items.size,
            key = ItemKeyByIndex(
                key = { budget -> (budget as BudgetData).id },
                items = items,
            ),
            contentType = ContentTypeByIndex(
                contentType = NoContentType,
                items = items,
            ),
            itemContent = { index -> with(lazyBudgetItem) { invoke(index) } },
        )
    }
}
