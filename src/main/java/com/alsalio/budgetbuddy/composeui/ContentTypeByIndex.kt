/*
 * Adapts a per-item content-type function to the index-based form a lazy list asks for, looking
 * each index up in the given list.
 */
package com.alsalio.budgetbuddy.composeui

internal class ContentTypeByIndex(
    @Suppress("ListIterator") private val contentType: (Any?) -> Any?,
    @Suppress("ListIterator") private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
