/*
 * Renders a single ExpenseScreenItem and checks that its 12.5 amount shows after the currency with
 * two decimals, as "USD 12.50", and Koin is stopped after the test as in the other Robolectric
 * tests.
 */
package com.alsalio.budgetbuddy.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.alsalio.budgetbuddy.composeui.ExpenseScreenItem
import com.alsalio.budgetbuddy.data.model.ExpenseData
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpenseScreenItemTest {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    // The row's total is its own amount, not 0.00.
    @Test
    fun rowShowsItsAmount() {
        compose.setContent { ExpenseScreenItem(ExpenseData(1, "Food", "Expense", 12.5, "Mar 10, 2024", null, "USD"), "USD") }
        compose.onNodeWithText("USD 12.50").assertExists()
    }
}
