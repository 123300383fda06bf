/*
 * Drives ExpenseActivity directly with Robolectric. A new expense is made by typing an amount,
 * picking a category on the expense or income page, and saving from the detail fragment; an
 * existing expense passed in the intent is edited or deleted. Each test first sets EUR as the
 * chosen currency and checks results through the repository's expense flow and the latest toast.
 * settle keeps advancing the main looper until a condition holds or time runs out. The last test
 * stores two budgets whose range covers today and expects a warning only for the one the saved
 * amount exceeds.
 */
package com.alsalio.budgetbuddy.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.activities.ExpenseActivity
import com.alsalio.budgetbuddy.ui.fragments.ExpenseDetailFragment
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExpenseFlowTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each test reads the Koin instance of its own application.
     */
    private val repo get() = GlobalContext.get().get<Repository>()
    private fun stored() = runBlocking { repo.getExpenses().first() }

    @Before
    fun currency() {
        // commit, unlike apply, writes before returning, so the preference is in place before any
        // activity is built.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("selectedCurrency", "EUR").commit()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the looper 20 ms at a time and returns true as soon as done() holds, or false after
     * ms of real time; callers that only need time to pass use { false }.
     */
    private fun settle(ms: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun open(extra: ExpenseData? = null): ExpenseActivity {
        val intent = Intent(ctx, ExpenseActivity::class.java)
        // The expense is passed as a Parcelable under the "expense-listener" key, and the activity
        // opened this way is expected to edit that expense.
        if (extra != null) intent.putExtra("expense-listener", extra as android.os.Parcelable)
        return Robolectric.buildActivity(ExpenseActivity::class.java, intent).setup().get()
    }

    // Types the amount, taps the category in the tab of that page and returns the activity.
    private fun pick(amount: String, category: String, page: Int): ExpenseActivity {
        val activity = open()
        activity.findViewById<EditText>(R.id.amount).setText(amount)
        activity.findViewById<ViewPager>(R.id.expense_view_pager).currentItem = page
        // Matches a category row by its itemName text; isShown rejects views that are hidden
        // themselves or through an ancestor.
        val row = { views(activity.window.decorView).firstOrNull { it is TextView && it.id == R.id.itemName && it.text == category && it.isShown } }
        assertTrue(settle { row() != null })
        // Walks up from the text view to the direct child of the RecyclerView, which is the whole
        // row, so the tap below is aimed at the row's centre in the list's coordinates.
        val rowView = generateSequence(row()) { it.parent as? View }.first { it.parent is RecyclerView }
        val rv = rowView.parent as RecyclerView
        val x = rowView.left + rowView.width / 2f
        val y = rowView.top + rowView.height / 2f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // A tapped category is expected to replace the content with ExpenseDetailFragment.
        assertTrue(settle { activity.supportFragmentManager.findFragmentById(R.id.contentExpense) is ExpenseDetailFragment })
        return activity
    }

    @Test
    fun addEditAndDeleteAnExpense() {
        pick("12.50", "Food", 0).findViewById<View>(R.id.addExpense).performClick()
        assertTrue(settle { stored().isNotEmpty() })
        val saved = stored().single()
        assertEquals(listOf("Food", "Expense", "EUR"), listOf(saved.expenseName, saved.expenseType, saved.currency))
        // "12.50" must be stored as 12.5, and a delta of 0 demands an exact match.
        assertEquals(12.5, saved.expenseAmount, 0.0)
        assertEquals(ctx.getString(R.string.editor_save_expense_successful), ShadowToast.getTextOfLatestToast())

        val edit = open(saved)
        edit.findViewById<EditText>(R.id.amount).setText("20")
        edit.findViewById<View>(R.id.addExpense).performClick()
        assertTrue(settle { stored().single().expenseAmount == 20.0 })
        // The same id after the edit shows the row was updated in place.
        assertEquals(saved.id, stored().single().id)
        assertEquals(ctx.getString(R.string.editor_update_expense_successful), ShadowToast.getTextOfLatestToast())

        open(stored().single()).findViewById<View>(R.id.deleteButton).performClick()
        assertTrue(settle { stored().isEmpty() })
        assertEquals(ctx.getString(R.string.editor_delete_expense_successful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anIncomeIsStoredAsIncome() {
        pick("100", "Salary", 1).findViewById<View>(R.id.addExpense).performClick()
        assertTrue(settle { stored().isNotEmpty() })
        assertEquals(listOf("Salary", "Income"), stored().single().let { listOf(it.expenseName, it.expenseType) })
    }

    @Test
    fun anEmptyOrZeroAmountOrNoCategoryStoresNothing() {
        // Opening with an expense is expected to show the detail screen at once, with Food already
        // set, so only the amount decides each outcome in the loop.
        val activity = open(ExpenseData(0, "Food", "Expense", 0.0, "Mar 10, 2024", null, "EUR"))
        val zero = ctx.getString(R.string.amount_should_not_be_zero)
        // An empty field gets its own message, while "0" and "." are both expected to count as
        // zero.
        for ((amount, toast) in listOf("" to "Amount should not be Empty", "0" to zero, "." to zero)) {
            activity.findViewById<EditText>(R.id.amount).setText(amount)
            activity.findViewById<View>(R.id.addExpense).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // back to the categories, the button no longer runs the gone detail screen's save (it crashed)
        activity.findViewById<View>(R.id.appBarExpenseImage).performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.contentExpense) !is ExpenseDetailFragment }
        activity.findViewById<EditText>(R.id.amount).setText("5")
        activity.findViewById<View>(R.id.addExpense).performClick()
        // With a condition that never holds, settle just runs the looper for 500 ms so that any
        // save has time to finish.
        settle(500) { false }
        assertTrue(stored().isEmpty())
        // one tap on the toolbar's up arrow closes the screen, nothing stored
        val toolbar = activity.findViewById<Toolbar>(R.id.expenseToolbar)
        // The toolbar's navigation button is found among its descendants by matching the
        // navigation content description.
        views(toolbar).first { it.contentDescription == toolbar.navigationContentDescription }.performClick()
        assertTrue(activity.isFinishing)
        settle(500) { false }
        assertTrue(stored().isEmpty())
    }

    @Test
    fun savingPastABudgetWarns() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        val fmt = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        // Runs from yesterday to tomorrow, so an expense saved today falls inside both budgets.
        val (from, to) = fmt.format(Date(System.currentTimeMillis() - day)) to fmt.format(Date(System.currentTimeMillis() + day))
        runBlocking {
            // 12.50 of Food exceeds Lunch's 10.0 limit; Rides covers Transport, so even with its
            // 1.0 limit the Food expense must not trigger a warning for it.
            repo.insertBudget(BudgetData(0, "Lunch", 10.0, "Food", from, to, 1, "EUR"))
            repo.insertBudget(BudgetData(0, "Rides", 1.0, "Transport", from, to, 1, "EUR"))
        }
        pick("12.50", "Food", 0).findViewById<View>(R.id.addExpense).performClick()
        assertTrue(settle { ShadowToast.showedToast("Budget with name Lunch exceeding") })
        assertTrue(!ShadowToast.showedToast("Budget with name Rides exceeding"))
    }
}
