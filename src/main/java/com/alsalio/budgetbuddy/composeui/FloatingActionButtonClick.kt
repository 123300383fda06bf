/*
 * Wraps the floating action button callback as a function object that forwards each click
 * unchanged.
 */
package com.alsalio.budgetbuddy.composeui

internal class FloatingActionButtonClick(
    private val onFloatingActionButtonClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onFloatingActionButtonClicked.invoke()
    }
}
