/*
 * Holds string key constants for expense and budget values, grouped by feature.
 */
package com.alsalio.budgetbuddy.utils

object Constants {

    // Expenses
    const val TOTAL_EXPENSE_AMOUNT = "totalExpenseAmount"
    const val SELECTED_EXPENSE_DATA = "selectedExpenseData"
    const val TOTAL_EXPENSES = "totalExpenses"
    const val WALLET_BALANCE = "walletBalance"
    const val EXPENSES = "expenses"
    const val EXPENSE_DATAS = "expensedatas"
    /**
     * The key string differs from the constant name, so lookups must use the constant rather than
     * the literal.
     */
    const val BUDGET_DATA = "currentBudgetUri"

    // Budgets
    const val SELECTED_BUDGET_DATA = "selectedBudgetData"
    const val BUDGET_DETAILS = "budgetD"
    const val BUDGET_EDIT = "budgetEdit"
    const val BUNDLE_EDIT = "bundleE"

}
