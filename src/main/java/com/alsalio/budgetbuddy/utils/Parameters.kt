/*
 * Wraps one private SharedPreferences file in a lazily created process-wide singleton that writes
 * ints and reads strings by key.
 */
package com.alsalio.budgetbuddy.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.JvmStatic

class Parameters private constructor(context: Context) {

    /**
     * Taking the application context keeps the long-lived singleton from holding on to an
     * Activity.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME,
            Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) {
        // apply() commits in memory at once and writes to disk asynchronously, without reporting
        // failures.
        preferences.edit().putInt(key, value).apply()
    }

    fun getString(key: String?): String? {
        // Returns null when the key has never been stored.
        return preferences.getString(key, null)
    }


    companion object {

        private const val SHARED_PREFERENCES_FILE_NAME = "budgetingbuddy_sp"

        private var ourInstance: Parameters? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Parameters? {
            // @Synchronized makes this check-then-create atomic, and any context passed after the
            // first call is ignored.
            if (ourInstance == null) {
                ourInstance = Parameters(context)
            }
            return ourInstance
        }
    }
}
