/*
 * Exercises the Repository taken from Koin's global context against its databases under
 * Robolectric. It inserts expenses, budgets and tasks and reads them back through flows, reads
 * category lists through LiveData, and checks the one-time copy of tasks expected when
 * MainViewModel is built. The repository field is resolved when each test instance is built, so
 * the application must already have started Koin by then, and tearDown stops it for the next test.
 * waitFor pumps the main looper and polls because LiveData and background writes complete
 * asynchronously.
 */
package com.alsalio.budgetbuddy.data

import android.os.Looper
import com.alsalio.budgetbuddy.data.db.TaskDatabase
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.data.model.TaskEntry
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data layer as the app joins it: the Koin-provided Repository over the two databases. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private val repository: Repository = GlobalContext.get().get()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Polls up to 50 times, 100 ms apart (about 5 s), idling the main looper each round so posted
     * LiveData values get delivered, and returns the first non-null value.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(100)
        }
        // fail always throws; the throw after it is only there so the function type-checks as
        // returning T.
        fail("condition not reached")
        throw AssertionError()
    }

    private fun expense(name: String, type: String, amount: Double) =
        ExpenseData(expenseName = name, expenseType = type, expenseAmount = amount,
            expenseDate = "Mar 05, 2024", note = null, currency = "USD")

    private fun budget(name: String, expenses: String) =
        BudgetData(budgetName = name, budgetAmount = 100.0, expenses = expenses, startDate = "Mar 01, 2024",
            endDate = "Mar 31, 2024", notify = 1, currency = "USD")

    @Test
    fun storedRowsComeBackAndBudgetTotalsSumTheirExpenses() = runBlocking {
        repository.insertExpense(expense("Food", "Expense", 50.0))
        repository.insertExpense(expense("Food", "Expense", 30.0))
        repository.insertExpense(expense("Food", "Income", 20.0))
        repository.insertExpense(expense("Transport", "Expense", 10.0))
        repository.insertExpense(expense("Salary", "Income", 500.0))
        repository.insertBudget(budget("Meals", "Food"))
        repository.insertBudget(budget("Everything", "All Expenses"))
        repository.insertBudget(budget("Pay", "Salary"))
        repository.insertTask(TaskEntry("Pay rent", 1, Date()))

        // The amounts must come back in insertion order for this list comparison to hold.
        assertEquals(listOf(50.0, 30.0, 20.0, 10.0, 500.0), repository.getExpenses().first().map { it.expenseAmount })
        assertEquals(listOf("Pay rent"), repository.getAllTask().first().map { it.description })
        val totals = repository.getBudgetsWithExpenses().first().associate { it.budgetName to it.totalExpenses }
        // Food: 50 + 30 - 20; all: 60 + 10 - 500 is below 0; an income-only budget stays at 0
        assertEquals(mapOf("Meals" to 60.0, "Everything" to 0.0, "Pay" to 0.0), totals)
        // The last expense is the 500 Salary income; deleting it leaves the all-expenses budget at
        // 50 + 30 - 20 + 10 = 70, read at index 1, which relies on budgets being listed in
        // insertion order.
        repository.deleteExpense(repository.getExpenses().first().last())
        assertEquals(70.0, repository.getBudgetsWithExpenses().first()[1].totalExpenses, 0.0)
    }

    @Test
    fun shippedCategoriesComeBackByType() {
        for ((type, names) in listOf(
            "Expense" to listOf("Food", "Transport", "Shopping", "Bills", "Health", "Entertainment"),
            "Income" to listOf("Salary", "Business", "Gifts")
        )) {
            val items = repository.getItemsByType(type)
            // Observing keeps the LiveData active so that its value gets loaded; waitFor below
            // then polls until the value is set.
            items.observeForever { }
            assertEquals(names, waitFor { items.value }.map { it.name })
        }
    }

    @Test
    fun tasksOfTaskDatabaseAreCopiedOnceAtStart() {
        val taskDatabase: TaskDatabase = GlobalContext.get().get()
        // The task goes straight into TaskDatabase rather than through the repository, so it can
        // reach the repository's task list only by the copy under test.
        runBlocking { taskDatabase.taskDao().insertTask(TaskEntry("Call the bank", 2, Date())) }

        MainViewModel(repository)
        // The first view model is expected to copy the row across; polling continues until the
        // repository's task list is non-empty.
        waitFor { runBlocking { repository.getAllTask().first() }.takeIf { it.isNotEmpty() } }
        // a second start finds the app's table filled and copies nothing
        MainViewModel(repository)
        // Sleeping and then idling give a second copy time to land, so a duplicated row would show
        // up in the assertion below.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Call the bank"), runBlocking { repository.getAllTask().first() }.map { it.description })
    }
}
