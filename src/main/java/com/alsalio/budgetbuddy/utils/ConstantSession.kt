/*
 * Wraps the app's default shared preferences to read the stored user id.
 */
package com.alsalio.budgetbuddy.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class ConstantSession(context: Context) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns 0 when nothing is stored under "userId".
     */
    fun getuserId(): Int = prefs.getInt("userId", 0)

}
