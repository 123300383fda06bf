/*
 * Turns a per-item key function into an index-based key lookup over the given list, as lazy lists
 * require.
 */
package com.alsalio.budgetbuddy.composeui

internal class ItemKeyByIndex(
    @Suppress("ListIterator") private val key: (Any?) -> Any,
    @Suppress("ListIterator") private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
