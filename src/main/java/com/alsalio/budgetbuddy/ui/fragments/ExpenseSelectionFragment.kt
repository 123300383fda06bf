/*
 * Builds a two-page pager whose pages are both ExpenseFragment instances, one with type "Expense"
 * and one with type "Income". Both pages receive the same optional selectedExpenseData taken from
 * this fragment's arguments. It also reaches into the host activity's views: it changes the
 * addExpense button's icon and clears its listener, styles the expense_tabs TabLayout and links it
 * to the pager, and keeps the amount field's cursor at the end of its text. The view binding is
 * kept only from onViewCreated until onDestroyView.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.databinding.FragmentExpenseSelectionBinding
import com.alsalio.budgetbuddy.ui.adapters.PagerAdapter

class ExpenseSelectionFragment : Fragment(R.layout.fragment_expense_selection) {

    /**
     * Non-null only while the view exists; it is set in onViewCreated and cleared in
     * onDestroyView.
     */
    private var fragmentExpenseSelectionBinding: FragmentExpenseSelectionBinding? = null

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentExpenseSelectionBinding.bind(view)
        fragmentExpenseSelectionBinding = binding

        // Tab titles must stay in the same order as the fragments list, so index 0 pairs
        // "EXPENSES" with the Expense page.
        val list: MutableList<String> = ArrayList()
        list.add("EXPENSES")
        list.add("INCOME")

        // Stays null when no expense was passed in, so both pages then get a null
        // selectedExpenseData.
        val expenseData = if (arguments?.getSerializable("selectedExpenseData") != null) {
            arguments?.getSerializable("selectedExpenseData") as ExpenseData?
        } else null

        // These views belong to the activity's layout, not this fragment's, and every safe call
        // skips the step when the activity or view is missing.
        activity?.findViewById<ImageButton>(R.id.addExpense)?.setImageResource(R.drawable.ic_action_forward)
        // A detail screen shown before left its save listener on the button; its fragment is gone.
        activity?.findViewById<ImageButton>(R.id.addExpense)?.setOnClickListener(null)

        val expenseFragment = ExpenseFragment()
        val bundle = Bundle()
        bundle.putString("type", "Expense")
        // Both pages get the same expense; only the "type" string tells them apart.
        bundle.putSerializable("selectedExpenseData", expenseData)
        expenseFragment.arguments = bundle

        val incomeFragment = ExpenseFragment()
        val incomeBundle = Bundle()
        incomeBundle.putString("type", "Income")
        incomeBundle.putSerializable("selectedExpenseData", expenseData)
        incomeFragment.arguments = incomeBundle

        val fragments = ArrayList<Fragment>()
        fragments.add(expenseFragment)
        fragments.add(incomeFragment)

        // The child manager nests the page fragments inside this fragment rather than in the
        // activity.
        val fragmentManager = childFragmentManager
        val adapter = PagerAdapter(fragmentManager, fragments, list)

        binding.expenseViewPager.adapter = adapter

        val tabLayout = activity?.findViewById<TabLayout>(R.id.expense_tabs)
        // The colour is null only when no context is attached, and then the indicator is left
        // unchanged.
        val color = context?.let { ContextCompat.getColor(it, R.color.colorAccent) }
        if (color != null) {
            tabLayout?.setSelectedTabIndicatorColor(color)
        }
        val normalColor = context?.let { ContextCompat.getColor(it, R.color.grey_200) }
        if (normalColor != null) {
            // Unselected tabs use grey_200 and the selected tab uses white.
            tabLayout?.setTabTextColors(normalColor, ContextCompat.getColor(requireContext(), R.color.white))
        }

        val amount = activity?.findViewById<EditText>(R.id.amount)
        // Puts the cursor after the existing text now and again whenever the field's focus
        // changes.
        amount?.setSelection(amount.text.length)
        amount?.setOnFocusChangeListener { v, _ ->
            val et = v as EditText
            et.setSelection(et.text.length)
        }

        if (fragmentExpenseSelectionBinding?.expenseViewPager != null) {
            tabLayout?.setupWithViewPager(fragmentExpenseSelectionBinding?.expenseViewPager)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not held.
        fragmentExpenseSelectionBinding = null
        super.onDestroyView()
    }

}
