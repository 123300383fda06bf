/*
 * Wraps a no-argument image-click callback as a function object that forwards each call unchanged.
 */
package com.alsalio.budgetbuddy.composeui

internal class BudgetItemImageClick(
    private val onImageClicked: () -> Unit,
) : () -> Unit {

    override fun invoke() = onImageClicked.invoke()
}
