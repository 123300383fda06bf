package com.alsalio.budgetbuddy.utils

/**
 * A null argument yields false instead of throwing, so callers may pass unchecked values.
 */
fun String.equalsIgnoreCase(other: String?): Boolean{
    return this.equals(other, ignoreCase = true)
}
