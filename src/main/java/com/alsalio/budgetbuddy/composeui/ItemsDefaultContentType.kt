/*
 * Returns null for any item, so all items share one content type.
 */
package com.alsalio.budgetbuddy.composeui

object ItemsDefaultContentType : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
