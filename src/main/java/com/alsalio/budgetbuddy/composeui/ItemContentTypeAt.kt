/*
 * Maps a list index to the content type of the item there.
 */
package com.alsalio.budgetbuddy.composeui

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
