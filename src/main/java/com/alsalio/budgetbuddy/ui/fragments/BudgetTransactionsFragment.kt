/*
 * Lists the expenses that belong to one budget. The budget's dates are parsed once. Every change
 * to the expense list then refills a single list that the adapter shares, keeping entries that
 * match by category and fall within the date range. Tapping a row opens ExpenseActivity to edit
 * that entry.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.databinding.FragmentBudgetTransactionsBinding
import com.alsalio.budgetbuddy.ui.activities.ExpenseActivity
import com.alsalio.budgetbuddy.ui.adapters.TransactionListAdapter
import com.alsalio.budgetbuddy.ui.viewmodels.ExpenseViewModel
import com.alsalio.budgetbuddy.utils.Constants
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The transactions of the budget given under Constants.SELECTED_BUDGET_DATA: the entries whose
 * name the budget covers (as Repository.getBudgetsWithExpenses matches them), dated within its
 * start and end dates.
 */
class BudgetTransactionsFragment : Fragment(R.layout.fragment_budget_transactions),
    TransactionListAdapter.TransactionItemListener {

    private var fragmentBudgetTransactionsBinding: FragmentBudgetTransactionsBinding? = null
    private val expenseViewModel: ExpenseViewModel by viewModel()
    /**
     * The adapter keeps this same instance, so it is cleared and refilled in place, and each
     * refill must be followed by notifyDataSetChanged.
     */
    private val expenseList = ArrayList<ExpenseData>()
    /**
     * This format must match the stored budget and expense date strings, or parseDate returns
     * null.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBudgetTransactionsBinding.bind(view)
        fragmentBudgetTransactionsBinding = binding

        val budgetData = arguments?.getSerializable(Constants.SELECTED_BUDGET_DATA) as BudgetData?

        binding.budgetTransTitle.text = budgetData?.budgetName
        // With no budget in the arguments, this shows "null - null".
        binding.timeIntervel.text = "${budgetData?.startDate} - ${budgetData?.endDate}"

        val adapter = TransactionListAdapter(this, requireActivity(), expenseList)
        binding.budgetTransactions.layoutManager = LinearLayoutManager(requireContext())
        binding.budgetTransactions.adapter = adapter

        // With no budget, nothing is observed and the list stays empty.
        if (budgetData != null) {
            // If either date fails to parse, the date test below is skipped and only the category
            // test applies.
            val startDate = parseDate(budgetData.startDate)
            val endDate = parseDate(budgetData.endDate)
            expenseViewModel.getAllExpense().observe(viewLifecycleOwner, { expenses ->
                expenseList.clear()
                // The category test is a case-insensitive substring search, so "food" is found in
                // "Food, Rent". The range includes both ends. When the range is known, entries
                // whose own date does not parse are dropped.
                expenseList.addAll(expenses.filter { expense ->
                    val expenseDate = parseDate(expense.expenseDate)
                    (budgetData.expenses == "All Expenses" || budgetData.expenses.contains(expense.expenseName, ignoreCase = true))
                            && (startDate == null || endDate == null || (expenseDate != null && expenseDate in startDate..endDate))
                })
                adapter.notifyDataSetChanged()
            })
        }

        binding.backToBudget.setOnClickListener {
            // Leaves the way the screen was added, by removing it from the activity's manager.
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun onTransactionItemSelected(expenseData: ExpenseData) {
        val intent = Intent(requireContext(), ExpenseActivity::class.java)
        // ExpenseActivity reads the entry as a Parcelable.
        intent.putExtra("expense-listener", expenseData as Parcelable)
        startActivity(intent)
    }

    /**
     * Returns null instead of throwing on text that does not match the format.
     */
    private fun parseDate(text: String): Date? = try {
        dateFormat.parse(text)
    } catch (e: ParseException) {
        null
    }

    override fun onDestroyView() {
        fragmentBudgetTransactionsBinding = null
        super.onDestroyView()
    }
}
