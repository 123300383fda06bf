/*
 * Robolectric tests of the main screen that drive both Android views and Compose without a compose
 * test rule, pumping the main looper and laying out every compose root through settle() until a
 * condition holds. The first test seeds two records through the Koin-bound Repository before
 * MainActivity is built. It then checks month tabs, amount text and colours, icon colours, and the
 * intents from the FAB and a row, and it opens the edit screen from the captured intent. The
 * second finds bottom tabs in the unmerged semantics tree and fires their click actions directly.
 */
package com.alsalio.budgetbuddy.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.ContextCompat
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.activities.ExpenseActivity
import com.alsalio.budgetbuddy.ui.activities.MainActivity
import com.alsalio.budgetbuddy.ui.fragments.ExpenseDetailFragment
import com.alsalio.budgetbuddy.ui.fragments.TransactionsFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransactionsTest {

    @get:Rule
    val firstStart = FirstStartDone()

    /**
     * Clears the global Koin context read through GlobalContext, so each test begins with none
     * left over.
     */
    @After
    fun tearDown() = stopKoin()

    // Runs the main looper's due work and lays out the compose roots (as a compose test rule
    // would) until done() holds, for at most 5 s.
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(root: View, done: () -> Boolean) {
        // done() is checked after each pump, so a condition already true still costs one 20 ms
        // idle; on timeout this returns silently and the caller's assertion reports the failure.
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            views(root).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
            if (done()) return
            // Real time passes here so work off the main thread can progress before the next pump.
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    @Test
    fun monthsNewestFirstColouredRowsAndTapOpensEditing() {
        // Records go in before the activity is built, so its first load can see them.
        val repo = GlobalContext.get().get<Repository>()
        runBlocking {
            repo.insertExpense(ExpenseData(0, "Food", "Expense", 12.5, "Mar 10, 2024", null, "USD"))
            repo.insertExpense(ExpenseData(0, "Salary", "Income", 100.0, "Apr 02, 2024", null, "USD"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A lambda rather than a value, because rows appear only after later pumps and the tree
        // must be walked again each time.
        val amounts = { views(activity.window.decorView).filter { it.id == R.id.trans_expense_amount }.map { it as TextView } }
        settle(activity.window.decorView) { amounts().size == 2 }

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // April was inserted second yet comes first, so tabs follow month order, newest first, not
        // insertion order.
        assertEquals(listOf("April 2024", "March 2024"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
        // Amounts get two decimals and expenses a leading minus: 12.5 gives "-USD 12.50" and 100.0
        // gives "USD 100.00".
        val expense = amounts().single { it.text == "-USD 12.50" }
        val income = amounts().single { it.text == "USD 100.00" }
        assertEquals(ContextCompat.getColor(activity, R.color.red_500), expense.currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.green_500), income.currentTextColor)

        // each row's icon backdrop takes its own category's colour
        val icons = views(activity.window.decorView).filter { it.id == R.id.trans_expense_image }
            .map { (it.background as GradientDrawable).color!!.defaultColor }
        // Layout order puts the April salary row above the March food row.
        assertEquals(listOf(R.color.category_salary, R.color.category_food).map { ContextCompat.getColor(activity, it) }, icons)
        activity.findViewById<View>(R.id.fab).performClick()
        // The FAB's intent carries no "expense-listener" extra; nextStartedActivity also consumes
        // that intent, so the next call returns the row's.
        assertEquals(null, shadowOf(activity).nextStartedActivity.getParcelableExtra<ExpenseData>("expense-listener"))
        (expense.parent as View).performClick()
        // The clicked view is the amount's parent, the row that handles taps.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(ExpenseActivity::class.java.name, intent.component!!.className)
        val expenseActivity = Robolectric.buildActivity(ExpenseActivity::class.java, intent).setup().get()
        // Lets the fragment transaction started during setup run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(expenseActivity.supportFragmentManager.findFragmentById(R.id.contentExpense) is ExpenseDetailFragment)
        // A visible delete button and the amount filled in as "12.50" show the form is editing the
        // tapped record.
        assertEquals(View.VISIBLE, expenseActivity.findViewById<View>(R.id.deleteButton).visibility)
        assertEquals("12.50", expenseActivity.findViewById<TextView>(R.id.amount).text.toString())
    }

    /**
     * Depth-first, with the node itself first.
     */
    private fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)

    /**
     * Unmerged nodes keep each text on its own node instead of folding it into a clickable parent.
     */
    private fun semantics(root: View) =
        views(root).filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    /**
     * Takes the first clickable node whose whole subtree's text is exactly the tab label. It calls
     * that node's click action directly rather than sending a touch, and ignores the action's
     * Boolean result.
     */
    private fun tapTab(root: View, tab: String) = semantics(root)
        .first { SemanticsActions.OnClick in it.config && walk(it).flatMap { n -> n.texts() } == listOf(tab) }
        .config[SemanticsActions.OnClick].action!!()

    @Test
    fun eachBottomTabOpensItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        // Each bottom tab is paired with a text only its screen shows.
        for ((tab, shown) in listOf("Budget" to "Need to budget ?", "Tasks" to "You have no tasks yet", "Settings" to "Settings")) {
            tapTab(root, tab)
            val count = { semantics(root).count { shown in it.texts() } }
            val want = if (tab == shown) 2 else 1 // "Settings" is both the tab's label and the screen's heading
            settle(root) { count() >= want }
            // settle() waits for at least want matches, but this asserts exactly want, so a
            // leftover screen that adds a match fails with the tab's name.
            assertEquals(tab, want, count())
        }
        // No records exist in this test, so the transactions screen shows its empty view.
        tapTab(root, "Transactions")
        val empty = { views(root).any { it.id == R.id.empty_view && it.isShown } }
        settle(root, empty)
        assertTrue("the transactions tab shows its fragment again", empty())
        // Returning to the tab must leave a single TransactionsFragment, not a second one stacked
        // on the first.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is TransactionsFragment })
    }
}
