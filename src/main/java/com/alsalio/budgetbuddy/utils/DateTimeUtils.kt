package com.alsalio.budgetbuddy.utils

import java.util.Calendar

object DateTimeUtils {
    /** The current hour of the day, 0 to 23, in the device's time zone. */
    fun getHourOfDay(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
}
