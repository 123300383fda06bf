/*
 * Lets the user tick expense item names for a budget and then hands the choice to
 * BudgetCreationFragment. The current selection and budget arrive as arguments. Expense-type items
 * come from ItemsViewModel and are shown in a RecyclerView. Each tap on a row adds or removes that
 * row's displayed name in one shared HashSet and swaps the row's tick icon. The same set goes to
 * the adapter and, on submit, on to the next fragment, so a selection can go back and forth
 * between the two screens.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.data.model.ExpenseItem
import com.alsalio.budgetbuddy.databinding.FragmentItemSelectionBinding
import com.alsalio.budgetbuddy.ui.adapters.ItemSelectionAdapter
import com.alsalio.budgetbuddy.ui.adapters.RecyclerItemClickListener
import com.alsalio.budgetbuddy.ui.viewmodels.ItemsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ItemsSelectionFragment : Fragment(R.layout.fragment_item_selection) {

    private var fragmentItemsSelectionBinding: FragmentItemSelectionBinding? = null
    private val itemsViewModel: ItemsViewModel by viewModel()
    private var recyclerView: RecyclerView? = null
    /**
     * Items are identified by their displayed name text, not by an id.
     */
    private var selectedItems: HashSet<String>? = null
    /**
     * Passed through unchanged to BudgetCreationFragment.
     */
    private var budgetData: BudgetData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentItemSelectionBinding.bind(view)
        fragmentItemsSelectionBinding = binding

        // Starts from the names chosen earlier when they are given, otherwise from an empty set.
        selectedItems = if (arguments?.getSerializable("expenses") != null) {
            arguments?.getSerializable("expenses") as HashSet<String>?
        } else HashSet()

        if (arguments != null && arguments?.getSerializable("currentBudgetUri") != null) {
            budgetData = arguments?.getSerializable("currentBudgetUri") as BudgetData?
        }

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.itemsSelectionToolbar)
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(R.string.select_items_title)

        // Replaces the contentBudget container with a BudgetCreationFragment that carries the
        // current set and budget; the transaction is not added to the back stack.
        binding.itemSelectionSubmit.setOnClickListener {
            val fragmentManager = activity?.supportFragmentManager
            val transaction = fragmentManager?.beginTransaction()

            val bundle = Bundle()
            val budgetCreationFragment = BudgetCreationFragment()
            bundle.putSerializable("expenses", selectedItems)
            bundle.putSerializable("currentBudgetUri", budgetData)
            budgetCreationFragment.arguments = bundle
            transaction?.replace(R.id.contentBudget, budgetCreationFragment)
            transaction?.commit()
        }

        // The listener below reads this field at tap time to turn the tapped position back into
        // its row view.
        recyclerView = view.findViewById(R.id.items)
        recyclerView?.addOnItemTouchListener(
            RecyclerItemClickListener(context) { _, position ->
                val child = recyclerView!!.layoutManager?.findViewByPosition(position)
                val selectedItem = child?.findViewById<TextView>(R.id.itemName)
                val imageView = child?.findViewById<ImageView>(R.id.itemSelectionImage)

                // Toggles the name: if the set is {"Rent"}, tapping Rent removes it and shows the
                // not-done icon, and tapping Food adds it and shows the green tick.
                if (selectedItems?.contains(selectedItem?.text.toString())!!) {
                    selectedItems?.remove(selectedItem?.text.toString())
                    imageView?.setImageResource(R.drawable.ic_action_not_done)
                } else {
                    selectedItems?.add(selectedItem?.text.toString())
                    imageView?.setImageResource(R.drawable.ic_action_done_green)
                }
            }
        )
        // Called after the touch listener is set up; rows appear once the LiveData emits.
        loadItems()
    }

    private fun loadItems() {
        val items: MutableList<ExpenseItem> = ArrayList()

        // Observed with the view's lifecycle so updates stop when the view is destroyed; each
        // emission builds a new adapter with the current selection.
        itemsViewModel.getItemsByType("Expense").observe(
            viewLifecycleOwner,
            { expenseItems ->
                recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
                // Cleared first so the list matches only the latest emission instead of piling up
                // earlier ones.
                items.clear()
                items.addAll(expenseItems)

                val adapter = ItemSelectionAdapter(items, selectedItems)
                recyclerView?.adapter = adapter
            }
        )
    }

    override fun onDestroyView() {
        // Drops the binding once the view is gone; the fragment itself may outlive its view.
        fragmentItemsSelectionBinding = null
        super.onDestroyView()
    }

}
