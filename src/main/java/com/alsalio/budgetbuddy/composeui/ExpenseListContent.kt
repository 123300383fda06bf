package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel

internal class ExpenseListContent(
    private val expenses: State<List<ExpenseData>>,
    private val viewModel: MainViewModel,
    private val currency: String
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The list is read once per call, so the count and every index refer to this one snapshot.
        val items = expenses.value
        val expenseItemContent = ExpenseItemContent(items, viewModel, currency)
        // Rows are keyed by expense id, so after a deletion each remembered dismiss state stays
        // with its own expense.
        lazyColumn.items(
            count = items.size,
            key = ItemKeyAt({ expense -> (expense as ExpenseData).id }, items),
            contentType = ItemContentTypeAt(ItemsDefaultContentType, items),
            itemContent = { index -> with(expenseItemContent) { invoke(index) } }
        )
    }
}
