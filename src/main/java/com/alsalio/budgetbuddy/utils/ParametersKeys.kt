/*
 * Declares two compile-time string constants, each meant as a lookup key.
 */
package com.alsalio.budgetbuddy.utils

object ParametersKeys {

    const val LOCAL_ID = "local_id"
    const val RATING_STEP = "rating_step"

}
