package com.alsalio.budgetbuddy.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.data.model.ExpenseItem
import com.alsalio.budgetbuddy.databinding.FragmentExpenseBinding
import com.alsalio.budgetbuddy.ui.adapters.ItemSelectionAdapter
import com.alsalio.budgetbuddy.ui.adapters.RecyclerItemClickListener
import com.alsalio.budgetbuddy.ui.viewmodels.ItemsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One tab of ExpenseSelectionFragment: the categories of its "type" ("Expense" or "Income"). A tap
 * puts the typed amount, the category and the type into the expense and opens
 * ExpenseDetailFragment with it.
 */
class ExpenseFragment : Fragment(R.layout.fragment_expense) {

    private var fragmentExpenseBinding: FragmentExpenseBinding? = null
    private val itemsViewModel: ItemsViewModel by viewModel()
    private var items: List<ExpenseItem> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentExpenseBinding.bind(view)
        fragmentExpenseBinding = binding

        val type = arguments?.getString("type") ?: "Expense"
        // Null when a new expense is being created.
        val selectedExpenseData = arguments?.getSerializable("selectedExpenseData") as ExpenseData?

        binding.expense.layoutManager = LinearLayoutManager(requireContext())
        itemsViewModel.getItemsByType(type).observe(viewLifecycleOwner, { expenseItems ->
            items = expenseItems
            // No selection set: the rows show no done mark.
            binding.expense.adapter = ItemSelectionAdapter(expenseItems, null)
        })

        binding.expense.addOnItemTouchListener(
            RecyclerItemClickListener(context) { _, position ->
                items.getOrNull(position)?.let { item -> openExpenseDetail(item, type, selectedExpenseData) }
            }
        )
    }

    private fun openExpenseDetail(item: ExpenseItem, type: String, selectedExpenseData: ExpenseData?) {
        // The amount field shows grouping commas ("1,234.50"); an empty field counts as 0.
        val amountText = requireActivity().findViewById<EditText>(R.id.amount).text.toString()
        val amount = amountText.replace(",", "").toDoubleOrNull() ?: 0.0

        // An expense being edited keeps its id, note and date; a new one is dated today.
        val expenseData = selectedExpenseData?.apply {
            expenseName = item.name
            expenseType = type
            expenseAmount = amount
        } ?: ExpenseData(
            expenseName = item.name,
            expenseType = type,
            expenseAmount = amount,
            expenseDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date()),
            note = null,
            currency = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("selectedCurrency", null) ?: "USD"
        )

        val expenseDetailFragment = ExpenseDetailFragment()
        val bundle = Bundle()
        bundle.putSerializable("selectedExpenseData", expenseData)
        expenseDetailFragment.arguments = bundle

        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.contentExpense, expenseDetailFragment)
            .commit()
    }

    override fun onDestroyView() {
        fragmentExpenseBinding = null
        super.onDestroyView()
    }
}
