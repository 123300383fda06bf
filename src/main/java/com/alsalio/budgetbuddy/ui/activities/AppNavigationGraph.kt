/*
 * Registers one composable screen per bottom-tab route. The Budget and Tasks screens share the
 * activity's view model and receive callbacks that leave Compose. Budget callbacks put a fragment
 * into MainActivity's contentBudget, passing a BudgetData in the arguments when there is one. Task
 * callbacks start AddTaskActivity, with a task id when an existing task is opened and without one
 * for a new task.
 */
package com.alsalio.budgetbuddy.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.composeui.Budget
import com.alsalio.budgetbuddy.composeui.Settings
import com.alsalio.budgetbuddy.composeui.Tasks
import com.alsalio.budgetbuddy.helper.Destination
import com.alsalio.budgetbuddy.ui.fragments.BudgetCreationFragment
import com.alsalio.budgetbuddy.ui.fragments.BudgetTransactionsFragment
import com.alsalio.budgetbuddy.utils.Constants

/**
 * Joins each bottom tab's route to its screen.
 */
fun NavGraphBuilder.AppNavigationGraph(
    fragmentManager: FragmentManager,
    activity: MainActivity,
    context: Context
) {
    composable(Destination.Transaction.route) {
        // transactionDestination returns a composable function, which is then called with this
        // route's back stack entry.
        transactionDestination(fragmentManager)(it)
    }

    // A budget passed under BUDGET_DATA makes the creation screen edit it. The floating button
    // passes none, so that screen starts a new budget.
    composable(Destination.Budget.route) {
        Budget(
            activity.viewModel,
            onFloatingActionButtonClicked = {
                openBudgetScreen(activity, BudgetCreationFragment())
            },
            onBudgetItemClicked = { budget ->
                val bundle = Bundle()
                bundle.putSerializable(Constants.BUDGET_DATA, budget)
                openBudgetScreen(activity, BudgetCreationFragment().apply { arguments = bundle })
            },
            onImageClicked = { budget ->
                val bundle = Bundle()
                bundle.putSerializable(Constants.SELECTED_BUDGET_DATA, budget)
                openBudgetScreen(activity, BudgetTransactionsFragment().apply { arguments = bundle })
            }
        )
    }

    // Only a tapped row adds EXTRA_TASK_ID; the floating button starts AddTaskActivity with no
    // extra.
    composable(Destination.Tasks.route) {
        Tasks(
            activity.viewModel,
            onTaskItemClicked = { taskId ->
                val intent = Intent(context, AddTaskActivity::class.java)
                intent.putExtra(AddTaskActivity.EXTRA_TASK_ID, taskId)
                context.startActivity(intent)
            },
            onFloatingActionButtonClicked = {
                context.startActivity(Intent(context, AddTaskActivity::class.java))
            }
        )
    }

    composable(Destination.Settings.route) {
        Settings()
    }
}

// The budget screens open over the tabs, in MainActivity's contentBudget.
private fun openBudgetScreen(activity: MainActivity, fragment: Fragment) {
    // Because this is a replace, contentBudget holds at most one of these screens at a time. The
    // commit is applied asynchronously, not before this call returns.
    activity.supportFragmentManager.beginTransaction()
        .replace(R.id.contentBudget, fragment)
        .commit()
}
