package com.alsalio.budgetbuddy.composeui

/**
 * Gives every item the same null content type, so all rows share one type.
 */
internal data object NoContentType : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null
}
