/*
 * Walks through MainActivity's first start, which is expected to launch DisplayLogoActivity for a
 * result and show the currency picker dialog. The dialog refuses to close until a currency is
 * picked, and picking one stores its code and a selected flag in the default preferences. The
 * intro keeps being launched at each start until DisplayLogoActivity finishes through its done
 * button and that result is handed back to MainActivity. After that, neither the intro nor the
 * dialog appears.
 */
package com.alsalio.budgetbuddy.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.ui.activities.DisplayLogoActivity
import com.alsalio.budgetbuddy.ui.activities.MainActivity
import com.alsalio.budgetbuddy.ui.fragments.CurrencyDialogFragment
import com.mynameismidori.currencypicker.ExtendedCurrency
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    @After fun tearDown() { stopKoin() }

    /**
     * Each call builds a fresh MainActivity over the same application and preferences, then idles
     * so that launches and dialogs posted during start are done.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }
    private fun dialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("CURRENCY_PICKER") as CurrencyDialogFragment?

    @Test
    fun firstStartAsksForTheCurrencyAndShowsTheIntroUntilItIsFinished() {
        val main = start()
        // Robolectric records activities started for a result, and the first start is expected to
        // have launched the intro.
        val intro = shadowOf(main).nextStartedActivityForResult
        assertEquals(DisplayLogoActivity::class.java.name, intro.intent.component?.className)
        val view = dialog(main)!!.requireView()
        view.findViewById<View>(R.id.set_btn).performClick()
        assertEquals("Currency not selected", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog(main)!!.dialog!!.isShowing)

        val list = view.findViewById<ListView>(R.id.list_view)
        val all = list.adapter.count
        view.findViewById<EditText>(R.id.search_et).setText("euro")
        val found = (0 until list.adapter.count).map { (list.adapter.getItem(it) as ExtendedCurrency).name }
        // The "euro" search must narrow the list to at most a tenth of all currencies while still
        // containing Euro.
        assertTrue(found.toString(), "Euro" in found && found.size in 1..all / 10)
        // The position is Euro's index in the filtered adapter; no row view is needed to fire the
        // item click.
        list.performItemClick(null, found.indexOf("Euro"), 0)
        val preferences = PreferenceManager.getDefaultSharedPreferences(main)
        assertEquals("EUR", preferences.getString("selectedCurrency", null))
        assertTrue(preferences.getBoolean("currencySelected", false))
        view.findViewById<View>(R.id.set_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(main))

        // leaving the intro other than by its button shows it again at the next start
        shadowOf(main).receiveResult(intro.intent, Activity.RESULT_CANCELED, null)
        val second = start()
        assertNotNull(shadowOf(second).nextStartedActivityForResult)
        assertNull(dialog(second))

        val logo = Robolectric.buildActivity(DisplayLogoActivity::class.java, intro.intent).setup().get()
        assertTrue(logo.findViewById<ViewPager2>(R.id.introPager).adapter!!.itemCount > 1)
        logo.findViewById<View>(R.id.introDone).performClick()
        assertTrue(logo.isFinishing)
        // The result code and intent the intro finished with are passed to MainActivity unchanged,
        // so whatever the done button sets is what counts.
        shadowOf(main).receiveResult(intro.intent, shadowOf(logo).resultCode, shadowOf(logo).resultIntent)
        val next = start()
        assertNull(shadowOf(next).nextStartedActivityForResult)
        assertNull(dialog(next))
    }
}
