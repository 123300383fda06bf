/*
 * Shows one month's transactions as a fixed list. newInstance stores the list in the arguments,
 * and onViewCreated reads it back and hands it straight to the adapter. A tapped row opens
 * ExpenseActivity with that entry.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.databinding.FragmentMonthlyBinding
import com.alsalio.budgetbuddy.ui.activities.ExpenseActivity
import com.alsalio.budgetbuddy.ui.adapters.TransactionListAdapter
import com.alsalio.budgetbuddy.utils.Constants

/**
 * One month's page of TransactionsFragment: its expenses and incomes, given as arguments.
 */
class MonthlyFragment : Fragment(R.layout.fragment_monthly),
    TransactionListAdapter.TransactionItemListener {

    private var fragmentMonthlyBinding: FragmentMonthlyBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMonthlyBinding.bind(view)
        fragmentMonthlyBinding = binding

        // If the argument is missing, an empty list is used, so the page shows no rows.
        @Suppress("UNCHECKED_CAST")
        val expenses = arguments?.getSerializable(Constants.EXPENSE_DATAS) as ArrayList<ExpenseData>?
            ?: ArrayList()

        binding.months.layoutManager = LinearLayoutManager(requireContext())
        // The list is fixed once the adapter is made. To show new data, TransactionsFragment
        // builds new pages.
        binding.months.adapter = TransactionListAdapter(this, requireActivity(), expenses)
    }

    // A tap opens the row in ExpenseActivity to edit or delete it.
    override fun onTransactionItemSelected(expenseData: ExpenseData) {
        val intent = Intent(requireContext(), ExpenseActivity::class.java)
        // ExpenseData is Parcelable and Serializable; ExpenseActivity reads it as Parcelable.
        intent.putExtra("expense-listener", expenseData as Parcelable)
        startActivity(intent)
    }

    override fun onDestroyView() {
        fragmentMonthlyBinding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Keeping the list in the arguments, not in a field, means it is restored when the system
         * recreates the fragment.
         */
        fun newInstance(expenses: ArrayList<ExpenseData>): MonthlyFragment {
            return MonthlyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(Constants.EXPENSE_DATAS, expenses)
                }
            }
        }
    }
}
