/*
 * UI tests of the Budget tab on MainActivity. They cover creating a budget through the creation
 * screen and category picker, seeing its spent total and progress, editing it, opening its
 * transactions, deleting by swipe, and rejecting empty fields. FirstStartDone is the outer rule,
 * so the preferences and intro flag are set before the compose rule launches the activity. The
 * budget screens are classic views in the contentBudget fragment and are looked up by id, while
 * Compose nodes are reached through the rule. waitFor polls after each action that completes
 * asynchronously.
 */
package com.alsalio.budgetbuddy.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.activities.MainActivity
import com.jaredrummler.materialspinner.MaterialSpinner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BudgetsTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(FirstStartDone()).around(rule)

    /**
     * Uses the same pattern and US locale as the stored budget dates, so the saved start and end
     * dates can be compared as strings.
     */
    private val format = SimpleDateFormat("MMM dd, yyyy", Locale.US)
    private val today = format.format(Calendar.getInstance().time)
    /**
     * Read through a getter so each access uses the Koin instance started by the current
     * activity's application.
     */
    private val repository get() = GlobalContext.get().get<Repository>()

    @After fun tearDown() { stopKoin() }

    private fun budgets() = runBlocking { repository.getBudgets().first() }
    /**
     * Null while no fragment sits in contentBudget, which is how the tests detect that a budget
     * screen has closed.
     */
    private fun screen(): View? = rule.activity.supportFragmentManager.findFragmentById(R.id.contentBudget)?.view
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun click(id: Int) = screen()!!.findViewById<View>(id).performClick()
    private fun type(id: Int, text: String) = screen()!!.findViewById<EditText>(id).setText(text)
    private fun text(id: Int) = screen()!!.findViewById<TextView>(id).text.toString()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 100 tries 50 ms apart (about 5 s), letting Compose and the main looper go idle
        // before each check.
        repeat(100) { rule.waitForIdle(); if (condition()) return; Thread.sleep(50) }
        fail("never: $what")
    }

    private fun openNewBudget() {
        rule.onNodeWithText("Budget").performClick()
        // The add-budget button is found as a node that is both clickable and has the Button role;
        // onNode fails if more than one node matches.
        rule.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        waitFor("the creation screen") { screen()?.findViewById<View>(R.id.addBudget) != null }
    }

    private fun tapRow(list: RecyclerView, row: View) {
        // The row's left and top are relative to the list, which matches the coordinates that
        // dispatchTouchEvent on the list expects, so the down and up events land at the row's
        // centre.
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun createShowEditAndListABudgetsTransactions() {
        openNewBudget()
        type(R.id.addbudgetName, "Food")
        type(R.id.addbudgetAmount, "100")
        // Index 1 of the period spinner is expected to give a one-month period, since the saved
        // end date below is today plus one month.
        screen()!!.findViewById<MaterialSpinner>(R.id.spinnerPeriod).selectedIndex = 1
        click(R.id.selectItems)
        waitFor("the categories") { (screen()?.findViewById<RecyclerView>(R.id.items)?.childCount ?: 0) > 0 }
        val items = screen()!!.findViewById<RecyclerView>(R.id.items)
        tapRow(items, (0 until items.childCount).map { items.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemName).text == "Food" })
        click(R.id.itemSelectionSubmit)
        waitFor("the creation screen again") { screen()?.findViewById<View>(R.id.addBudget) != null }
        // The amount comes back reformatted to two decimals ("100" becomes "100.00"), and the
        // picked category fills budgetExpenses.
        assertEquals(listOf("Food", "100.00", "Food"), listOf(text(R.id.addbudgetName), text(R.id.addbudgetAmount), text(R.id.budgetExpenses)))
        click(R.id.addBudget)
        waitFor("the save") { budgets().size == 1 && screen() == null }
        val saved = budgets().single()
        val end = format.format(Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time)
        // notify is expected to default to 1, and currency to the USD preset by FirstStartDone.
        assertEquals(listOf("Food", 100.0, "Food", today, end, 1, "USD"), saved.run {
            listOf(budgetName, budgetAmount, expenses, startDate, endDate, notify, currency) })
        // A new budget has spent 0, shown as "USD 0.0", next to its limit " from USD 100.00".
        waitFor("the listed budget") { shown("USD 0.0") && shown(" from USD 100.00") }

        runBlocking { repository.insertExpense(ExpenseData(expenseName = "Food", expenseType = "Expense",
            expenseAmount = 30.0, expenseDate = today, note = null, currency = "USD")) }
        // The expense goes in through the repository rather than the UI; the activity is then
        // recreated and the tab reopened before the total is read.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Budget").performClick()
        waitFor("the spent total") { shown("USD 30.0") }
        // Reads the current value of the only progress indicator: 30 spent of a 100 limit gives
        // 0.3.
        val bar = { rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNode()
            .config[SemanticsProperties.ProgressBarRangeInfo].current }
        assertEquals(0.3f, bar(), 0.01f)

        rule.onNodeWithText("Food").performClick()
        waitFor("the edit screen") { screen()?.findViewById<View>(R.id.addBudget) != null }
        assertEquals(listOf("Food", "100.00", "Food"), listOf(text(R.id.addbudgetName), text(R.id.addbudgetAmount), text(R.id.budgetExpenses)))
        type(R.id.addbudgetAmount, "200")
        click(R.id.addBudget)
        // The id must stay the same, which shows that the edit updated the row instead of
        // inserting a new one.
        waitFor("the update") { budgets().single().let { it.id == saved.id && it.budgetAmount == 200.0 } && screen() == null }
        waitFor("the new amount") { shown(" from USD 200.00") }
        // The same 30 spent against the new 200 limit gives 0.15.
        assertEquals(0.15f, bar(), 0.01f)

        // The node described as "Icons" is the control that opens the budget's transaction list.
        rule.onNodeWithContentDescription("Icons").performClick()
        waitFor("the budget's transactions") { (screen()?.findViewById<RecyclerView>(R.id.budgetTransactions)?.childCount ?: 0) > 0 }
        // The row shows the expense name and its amount negated after the currency, and exactly
        // one transaction belongs to the budget.
        assertEquals(listOf("Food", "Food", "-USD 30.00", 1), listOf(text(R.id.budgetTransTitle), text(R.id.trans_expense_name),
            text(R.id.trans_expense_amount), screen()!!.findViewById<RecyclerView>(R.id.budgetTransactions).adapter!!.itemCount))
        click(R.id.backToBudget)
        waitFor("closed") { screen() == null }
    }

    @Test
    fun swipeDeletesOnlyTheSwipedBudget() {
        // Both budgets use "All Expenses" and the same single day, so they differ only by name.
        runBlocking { listOf("Food", "Rent").forEach { repository.insertBudget(BudgetData(budgetName = it, budgetAmount = 100.0,
            expenses = "All Expenses", startDate = today, endDate = today, notify = 1, currency = "USD")) } }
        rule.onNodeWithText("Budget").performClick()
        waitFor("both budgets") { shown("Food") && shown("Rent") }
        // Swiping the Food row left must delete only that budget; Rent must remain both in storage
        // and on screen.
        rule.onNodeWithText("Food").performTouchInput { swipeLeft() }
        waitFor("the delete") { budgets().map { it.budgetName } == listOf("Rent") }
        rule.onNodeWithText("Food").assertDoesNotExist()
        rule.onNodeWithText("Rent").assertIsDisplayed()
    }

    @Test
    fun emptyNameOrAmountSavesNothingAndClearCloses() {
        openNewBudget()
        // With both fields empty, the name check fires first; once a name is typed, the amount
        // check fires.
        click(R.id.addBudget)
        assertEquals("Name should not be empty", ShadowToast.getTextOfLatestToast())
        type(R.id.addbudgetName, "Food")
        click(R.id.addBudget)
        assertEquals("Amount should not be Empty", ShadowToast.getTextOfLatestToast())
        type(R.id.addbudgetAmount, "100")
        click(R.id.budgetClear)
        waitFor("closed") { screen() == null }
        // The pause gives any save started by the clear action time to reach the database before
        // the store is checked for emptiness.
        Thread.sleep(200)
        assertTrue(budgets().isEmpty())
    }
}
