/*
 * Binds one budget to an image-click callback, so clicking a row's image reports which budget it
 * belongs to.
 */
package com.alsalio.budgetbuddy.composeui

import com.alsalio.budgetbuddy.data.model.BudgetData

internal class ImageClick(
    private val onImageClicked: (BudgetData) -> Unit,
    private val budget: BudgetData,
) : () -> Unit {
    override fun invoke() {
        onImageClicked.invoke(budget)
    }
}
