/*
 * A function object with an empty body, so invoking it does nothing.
 */
package com.alsalio.budgetbuddy.composeui

internal object SwipeContentNoOp : () -> Unit {
    override fun invoke() {}
}
