package com.alsalio.budgetbuddy.ui

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import jonathanfinerty.once.Once
import org.junit.rules.ExternalResource

/** Presets a start after the first: a currency chosen and the intro done. */
class FirstStartDone : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("currencySelected", true).putString("selectedCurrency", "USD").commit()
        Once.initialise(context)
        Once.markDone("showTutorial")
    }
}
