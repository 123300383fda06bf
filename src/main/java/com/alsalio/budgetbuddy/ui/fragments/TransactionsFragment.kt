/*
 * Observes ExpenseViewModel's map from month key to entries and rebuilds the month tabs on each
 * change. An empty map shows the empty view and hides the tabs and pager. Otherwise the keys are
 * sorted by their parsed date, newest first, and each becomes a MonthlyFragment page whose tab
 * title is reformatted from the key.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.databinding.FragmentTransactionsBinding
import com.alsalio.budgetbuddy.ui.activities.ExpenseActivity
import com.alsalio.budgetbuddy.ui.adapters.PagerAdapter
import com.alsalio.budgetbuddy.ui.viewmodels.ExpenseViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The saved expenses and incomes, one tab per month, newest month first.
 */
class TransactionsFragment : Fragment(R.layout.fragment_transactions) {

    private var fragmentTransactionsBinding: FragmentTransactionsBinding? = null
    private val expenseViewModel: ExpenseViewModel by viewModel()

    // The month keys of ExpenseViewModel, e.g. "Jan-2024", and the tab titles, e.g. "January 2024".
    private val simpleMonthFormat = SimpleDateFormat("MMM-yyyy", Locale.US)
    private val tabDateFormat = SimpleDateFormat("MMMM yyyy", Locale.US)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTransactionsBinding.bind(view)
        fragmentTransactionsBinding = binding

        binding.fab.setOnClickListener {
            startActivity(Intent(requireContext(), ExpenseActivity::class.java))
        }

        // Each change replaces the pager adapter and all of its pages.
        expenseViewModel.expensesDatesMap.observe(viewLifecycleOwner) { datesMap ->
            val isEmpty = datesMap.isEmpty()
            binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.tabs.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.viewpager.visibility = if (isEmpty) View.GONE else View.VISIBLE

            val fragments = ArrayList<Fragment>()
            val titles = ArrayList<String>()
            // Sorting by parsed date, not by string, keeps the order correct: as plain strings,
            // "Mar-2023" would come before "Jan-2024". Each key must parse as MMM-yyyy, or the !!
            // below throws.
            for (month in datesMap.keys.sortedByDescending { simpleMonthFormat.parse(it) }) {
                fragments.add(MonthlyFragment.newInstance(datesMap[month] ?: ArrayList()))
                titles.add(tabDateFormat.format(simpleMonthFormat.parse(month)!!))
            }
            // The pages live inside this fragment, so they belong to its child fragment manager.
            binding.viewpager.adapter = PagerAdapter(childFragmentManager, fragments, titles)
            // The tabs take their labels from the titles given to PagerAdapter.
            binding.tabs.setupWithViewPager(binding.viewpager)
        }
    }

    override fun onDestroyView() {
        fragmentTransactionsBinding = null
        super.onDestroyView()
    }
}
