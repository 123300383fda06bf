/*
 * Opens the Settings tab of MainActivity, with the first start preset, and taps each row. For each
 * tap it checks the intent that Robolectric recorded, or for the remove row the toast instead.
 * Link rows must start ACTION_VIEW with their address, and the share row must start a chooser
 * wrapping ACTION_SEND with the app's listing link as text. The version row must show its version
 * text, and a separate test only builds PremiumActivity and reads its first title.
 */
package com.alsalio.budgetbuddy.ui

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.ui.activities.MainActivity
import com.alsalio.budgetbuddy.ui.activities.PremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(FirstStartDone()).around(rule)

    @After fun tearDown() { stopKoin() }

    /**
     * Scrolls the row into view before clicking. nextStartedActivity removes the intent it returns
     * from Robolectric's record, so each tap sees only its own intent, or null if the tap started
     * nothing.
     */
    private fun tap(title: Int): Intent? {
        rule.onNodeWithText(rule.activity.getString(title)).performScrollTo().performClick()
        return shadowOf(rule.activity).nextStartedActivity
    }

    @Test
    fun eachRowStartsItsIntentOrToast() {
        rule.onNodeWithText("Settings").performClick()
        val site = "https://studio.example/"
        // Several rows share one address, and the FAQ row is expected to open the privacy policy
        // page.
        val links = mapOf(R.string.setting_category_dev_private_policy to site + "privacy-policy",
            R.string.setting_category_dev_faq to site + "privacy-policy", R.string.report_a_bug to site,
            R.string.setting_category_dev_website to site, R.string.setting_category_request_new_feature to site,
            R.string.setting_category_limit_how_to_use to "https://www.youtube.com/watch?v=RhI4YBvbrLE&t=12s",
            R.string.setting_category_dev_contact_us to site)
        for ((title, url) in links) {
            val intent = tap(title)!!
            assertEquals(listOf(Intent.ACTION_VIEW, url), listOf(intent.action, intent.dataString))
        }
        val chooser = tap(R.string.share_app)!!
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "https://play.google.com/store/apps/details?id=com.alsalio.budgetbuddy"),
            listOf(chooser.action, share.action, share.getStringExtra(Intent.EXTRA_TEXT)))
        // The remove row must start no activity and only show a toast.
        assertEquals(null, tap(R.string.remove))
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())
        // The version row's string resource takes the version name as its format argument.
        rule.onNodeWithText(rule.activity.getString(R.string.setting_category_app_version_title, "1.0.31"))
            .performScrollTo().assertIsDisplayed()
    }

    @Test
    fun premiumScreenOpens() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // The first child of android.R.id.content is the activity's root layout, whose first child
        // is expected to be the "Premium" title.
        val root = premium.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals("Premium", (root.getChildAt(0) as TextView).text)
    }
}
