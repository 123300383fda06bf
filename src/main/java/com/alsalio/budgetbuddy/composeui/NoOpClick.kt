package com.alsalio.budgetbuddy.composeui

/**
 * Click handler that does nothing, for places where a click is ignored.
 */
internal data object NoOpClick : () -> Unit {

    override fun invoke() = Unit
}
