/*
 * A form that creates or edits a budget. onViewCreated rebuilds the state from the arguments: the
 * budget being edited, the categories chosen, the start date and the period. The listeners then
 * update that state: the date picker reports back through onDateSet, and the categories button
 * hands over to ItemsSelectionFragment. The save button validates the fields and inserts or
 * updates through the shared view model. buildBudget is the one place where fields become a
 * BudgetData, used both for the hand-off and for saving, so the two always agree.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.databinding.FragmentBudgetCreationBinding
import com.alsalio.budgetbuddy.ui.viewmodels.BudgetViewModel
import com.alsalio.budgetbuddy.utils.Constants
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import es.dmoral.toasty.Toasty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Creates a budget, or edits the one given under Constants.BUDGET_DATA (an id of 0 means a new
 * one). The categories are picked in ItemsSelectionFragment, which hands the chosen set back
 * under "expenses" together with the budget as typed so far.
 */
class BudgetCreationFragment : Fragment(R.layout.fragment_budget_creation), DatePickerDialog.OnDateSetListener {

    /**
     * Set to null in onDestroyView, so a date set after the view is gone updates no label.
     */
    private var fragmentBudgetCreationBinding: FragmentBudgetCreationBinding? = null
    // Held by the activity, so the save still runs after this screen has removed itself.
    private val budgetViewModel: BudgetViewModel by activityViewModel()
    /**
     * Null for a new budget. Its id and notify flag are carried into every BudgetData this screen
     * builds.
     */
    private var budgetData: BudgetData? = null
    /**
     * Category names. An empty set stands for "All Expenses" in expensesText.
     */
    private var selectedItems: HashSet<String> = HashSet()
    /**
     * Starts as now, and is replaced by an edited budget's parsed start or by the picker.
     */
    private var startDate: Date = Date()
    /**
     * Locale.US keeps month names in English, so the stored strings parse back the same whatever
     * the device locale is.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBudgetCreationBinding.bind(view)
        fragmentBudgetCreationBinding = binding

        // On the way back from ItemsSelectionFragment, this is the snapshot that buildBudget made,
        // so a new budget still has id 0.
        budgetData = arguments?.getSerializable(Constants.BUDGET_DATA) as BudgetData?
        @Suppress("UNCHECKED_CAST")
        val expenses = arguments?.getSerializable("expenses") as HashSet<String>?
        // The set coming back from ItemsSelectionFragment, else the categories of the budget being
        // edited; none means "All Expenses".
        selectedItems = expenses
            ?: budgetData?.expenses?.takeIf { it != "All Expenses" }?.split(", ")?.filter { it.isNotBlank() }?.toHashSet()
            ?: HashSet()

        // Indexes 0, 1 and 2 are the periods that endDateOf understands.
        binding.spinnerPeriod.setItems("Week", "Month", "Year")

        budgetData?.let { budget ->
            binding.addbudgetName.setText(budget.budgetName)
            // A snapshot taken before any amount was typed holds 0.0, so the field is left empty
            // instead of showing "0.00".
            if (budget.budgetAmount != 0.0) {
                // For example, 1234.5 becomes "1234.50". The US locale gives a decimal point,
                // which parseAmount reads back.
                binding.addbudgetAmount.setText(String.format(Locale.US, "%.2f", budget.budgetAmount))
            }
            // An unparseable start date keeps the current date.
            parseDate(budget.startDate)?.let { startDate = it }
            // The period is not stored: it is the one whose end date matches the budget's.
            val period = (0..2).firstOrNull { dateFormat.format(endDateOf(startDate, it)) == budget.endDate }
            // If no period matches, the spinner keeps its default selection.
            if (period != null) {
                binding.spinnerPeriod.selectedIndex = period
            }
        }

        binding.dateStartBudget.text = dateFormat.format(startDate)
        binding.budgetExpenses.text = expensesText()

        // The picker opens on the current start date. This fragment is the listener, so the chosen
        // date arrives in onDateSet.
        binding.selectDate.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            val datePickerDialog = DatePickerDialog.newInstance(
                this@BudgetCreationFragment,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show(requireActivity().supportFragmentManager, "DatePickerDialog")
        }

        // The budget as typed so far goes along, so nothing is lost on the way back.
        binding.selectItems.setOnClickListener {
            // This screen is replaced, not stacked, so its state survives only in this bundle.
            val itemsSelectionFragment = ItemsSelectionFragment()
            val bundle = Bundle()
            bundle.putSerializable("expenses", selectedItems)
            bundle.putSerializable(Constants.BUDGET_DATA, buildBudget(binding))
            itemsSelectionFragment.arguments = bundle
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.contentBudget, itemsSelectionFragment)
                .commit()
        }

        binding.addBudget.setOnClickListener {
            // The name is checked after trimming, so a name made only of spaces is refused.
            if (binding.addbudgetName.text.toString().isBlank()) {
                Toasty.custom(requireContext(), "Name should not be empty", R.drawable.ic_wrong, R.color.materialYellow, Toasty.LENGTH_SHORT, true, true).show()
                return@setOnClickListener
            }
            // The amount must parse after commas are removed: "1,234.50" passes, and so does "0",
            // while an empty field or "abc" is refused.
            if (parseAmount(binding.addbudgetAmount.text.toString()) == null) {
                Toasty.custom(requireContext(), "Amount should not be Empty", R.drawable.ic_zero, R.color.materialYellow, Toasty.LENGTH_SHORT, true, true).show()
                return@setOnClickListener
            }

            val budget = buildBudget(binding)
            // A non-zero id comes only from an edited budget, so it is updated in place; id 0 is
            // inserted as a new row.
            if (budget.id != 0) {
                budgetViewModel.updateBudget(budget)
            } else {
                budgetViewModel.insertBudget(budget)
            }
            close()
        }

        binding.budgetClear.setOnClickListener {
            close()
        }
    }

    /**
     * monthOfYear is zero-based, matching Calendar.MONTH.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Setting only the year, month and day keeps the current time of day, but only the date is
        // ever formatted.
        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        startDate = calendar.time
        fragmentBudgetCreationBinding?.dateStartBudget?.text = dateFormat.format(startDate)
    }

    /**
     * If the amount does not parse, 0.0 is stored; that can only reach the hand-off, because
     * saving checks the amount first. The currency is the saved preference, or "USD" when none is
     * set.
     */
    private fun buildBudget(binding: FragmentBudgetCreationBinding): BudgetData {
        return BudgetData(
            id = budgetData?.id ?: 0,
            budgetName = binding.addbudgetName.text.toString().trim(),
            budgetAmount = parseAmount(binding.addbudgetAmount.text.toString()) ?: 0.0,
            expenses = expensesText(),
            startDate = dateFormat.format(startDate),
            endDate = dateFormat.format(endDateOf(startDate, binding.spinnerPeriod.selectedIndex)),
            // New budgets warn when exceeded; the screen has no control for it.
            notify = budgetData?.notify ?: 1,
            currency = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("selectedCurrency", null) ?: "USD"
        )
    }

    /**
     * Sorting keeps the text stable, for example {"Rent", "Food"} becomes "Food, Rent"; the split
     * in onViewCreated reverses it.
     */
    private fun expensesText(): String =
        if (selectedItems.isEmpty()) "All Expenses" else selectedItems.sorted().joinToString(", ")

    /**
     * The end date is one week, month or year after the start, for periods 0, 1 and 2.
     */
    private fun endDateOf(start: Date, period: Int): Date {
        // Calendar.add clamps the day at the end of a month, so a start on the 31st of January
        // plus one month gives the last day of February.
        val calendar = Calendar.getInstance()
        calendar.time = start
        when (period) {
            0 -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
            // Any other index falls to month, including -1 when nothing is selected.
            2 -> calendar.add(Calendar.YEAR, 1)
            else -> calendar.add(Calendar.MONTH, 1)
        }
        return calendar.time
    }

    private fun parseDate(text: String): Date? = try {
        dateFormat.parse(text)
    } catch (e: ParseException) {
        null
    }

    /**
     * For example, "1,234.5" gives 1234.5, while "" or "abc" gives null.
     */
    private fun parseAmount(text: String): Double? = text.replace(",", "").toDoubleOrNull()

    /**
     * Removes this fragment through the activity's manager, the same one that put it into
     * contentBudget.
     */
    private fun close() {
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onDestroyView() {
        fragmentBudgetCreationBinding = null
        super.onDestroyView()
    }
}
