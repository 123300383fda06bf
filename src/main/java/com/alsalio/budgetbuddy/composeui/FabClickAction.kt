/*
 * Wraps a click handler and forwards each invocation to it unchanged.
 */
package com.alsalio.budgetbuddy.composeui

internal class FabClickAction(private val onFloatingActionButtonClicked: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onFloatingActionButtonClicked()
    }
}
