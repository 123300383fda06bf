/*
 * Hosts the expense screens. It installs the toolbar as the action bar, showing an up arrow
 * instead of a title. It reads an optional ExpenseData from the launching intent and places either
 * the selection or the detail fragment into the contentExpense container. Both fragments get the
 * same argument bundle, and pressing up finishes the activity.
 */
package com.alsalio.budgetbuddy.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.fragments.ExpenseDetailFragment
import com.alsalio.budgetbuddy.ui.fragments.ExpenseSelectionFragment

class ExpenseActivity : AppCompatActivity(){

    // Called when the activity is first created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense)

        val toolbar: Toolbar = findViewById(R.id.expenseToolbar)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeButtonEnabled(true)
            // The up arrow enabled here is what triggers onSupportNavigateUp below.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // A missing extra yields null, which chooses the selection fragment below.
        val selectedExpenseData: ExpenseData? = intent.getParcelableExtra("expense-listener")

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Create a bundle to pass the expense data to fragment
        val dataBundle = Bundle().apply {
            putSerializable("selectedExpenseData", selectedExpenseData)
        }

        // Without expense data show the selection screen, otherwise the detail screen
        if (selectedExpenseData == null) {
            val expenseSelectionFragment = ExpenseSelectionFragment().apply {
                arguments = dataBundle
            }
            // replace removes whatever fragment the container already holds, so only one expense
            // screen is shown at a time.
            fragmentTransaction.replace(R.id.contentExpense, expenseSelectionFragment)
            fragmentTransaction.commit()
        } else {
            val expenseDetailFragment = ExpenseDetailFragment().apply {
                arguments = dataBundle
            }
            fragmentTransaction.replace(R.id.contentExpense, expenseDetailFragment)
            fragmentTransaction.commit()
        }

    }

    // The toolbar's up arrow closes the screen without saving
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
