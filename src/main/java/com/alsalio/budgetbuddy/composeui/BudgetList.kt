package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel

/**
 * Fills a lazy column with one swipeable row per budget from the observed state.
 */
internal class BudgetList(
    private val budgets: State<List<BudgetData>>,
    private val viewModel: MainViewModel,
    private val onBudgetItemClicked: (BudgetData) -> Unit,
    private val onImageClicked: (BudgetData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Reads the state once, so the count and every row index use the same snapshot.
        val items = budgets.value
        val lazyBudgetItem = LazyBudgetItem(
            items = items,
            viewModel = viewModel,
            onBudgetItemClicked = onBudgetItemClicked,
            onImageClicked = onImageClicked,
        )
        // With no key, rows are identified by position; after a deletion the remembered dismiss
        // state moves to whichever budget now holds that index.
        lazyColumn.items(
            count = items.size,
            key = null,
            contentType = ContentTypeByIndex(
                contentType = NoContentType,
                items = items,
            ),
            itemContent = { index -> with(lazyBudgetItem) { invoke(index) } },
        )
    }
}
