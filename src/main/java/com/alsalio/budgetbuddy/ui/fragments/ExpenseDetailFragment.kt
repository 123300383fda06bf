/*
 * Lets the user edit an expense's amount, note and date, then saves, updates or deletes it and
 * returns to MainActivity. The expense arrives as a serialized ExpenseData in the fragment
 * arguments and is held in selectedExpenseData. onCreateView fills the views from that object,
 * tints the host activity's toolbar, info bar and tabs, and wires every click handler. The
 * activity's done button writes the edited values back into the same object and calls storeExpense
 * when id is 0 or updateExpense otherwise. Each save path then runs checkBudgets, finishes the
 * activity and starts MainActivity.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.google.android.material.tabs.TabLayout
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.activities.MainActivity
import com.alsalio.budgetbuddy.ui.viewmodels.BudgetViewModel
import com.alsalio.budgetbuddy.ui.viewmodels.ExpenseViewModel
import com.alsalio.budgetbuddy.utils.ExpenseDBUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import es.dmoral.toasty.Toasty

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Also serves as the date picker's callback: onDateSet receives the chosen day and writes it into
 * dateTextView in the same "MMM dd, yyyy" form that calculateTotalExpenses later parses.
 */
class ExpenseDetailFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Both view models come from Koin. This one inserts, updates, deletes and lists expenses;
     * budgetViewModel is only read, by checkBudgets.
     */
    private val expenseViewModel: ExpenseViewModel by viewModel()
    private val budgetViewModel: BudgetViewModel by viewModel()
    /**
     * The expense being edited or created. An id of 0 marks one not yet stored, and that id
     * decides between storeExpense and updateExpense on save.
     */
    private var selectedExpenseData: ExpenseData? = null
    private var dateTextView: TextView? = null
    private var currencySpinner: Spinner? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * The preference read in onCreateView overwrites this default, and the default only stays when
     * no "selectedCurrency" is stored.
     */
    private var currency: String = "USD"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_expense_detail, container, false)
        // Whenever arguments exist, they must hold an ExpenseData under "selectedExpenseData". The
        // cast is to a non-null type, so a missing entry throws here instead of leaving the field
        // null.
        if (arguments != null) selectedExpenseData = requireArguments().getSerializable("selectedExpenseData") as ExpenseData
        // The currency picked in the currency dialog; this screen has no currency spinner.
        currency = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("selectedCurrency", null) ?: "USD"

        // Initialise UI Objects
        val deleteButton = rootView.findViewById<Button>(R.id.deleteButton)
        // The amount, toolbar, info bar, tabs and both image buttons belong to the host activity's
        // layout, not this fragment's. Those lookups assume the activity inflated them.
        val amountView = requireActivity().findViewById<TextView>(R.id.amount)
        val appBarExpense = requireActivity().findViewById<Toolbar>(R.id.expenseToolbar)
        val totalBar = requireActivity().findViewById<LinearLayout>(R.id.expenseInfoLayout)
        val tabs = requireActivity().findViewById<TabLayout>(R.id.expense_tabs)
        val notesExpense = rootView.findViewById<EditText>(R.id.comments)
        val calender = rootView.findViewById<ViewGroup>(R.id.calender)
        val appDone = requireActivity().findViewById<ImageButton>(R.id.addExpense)
        val appExpanded = requireActivity().findViewById<ImageButton>(R.id.appBarExpenseImage)
        dateTextView = rootView.findViewById(R.id.date)

        // Apply UI Changes
        appDone.setImageResource(R.drawable.ic_action_done)

        // Views are filled and recoloured only for an expense that has a name, because every
        // colour and icon lookup below is keyed by expenseName.
        if (selectedExpenseData != null && selectedExpenseData!!.expenseName != null) {
            // Set Delete UI
            if (selectedExpenseData!!.id == 0) {
                // A new expense (id 0) has no stored row to delete, so the button is hidden.
                deleteButton?.visibility = View.GONE
            } else {
                deleteButton?.visibility = View.VISIBLE
            }

            // Set Currency UI
            currencySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                    currency = adapterView.getItemAtPosition(i).toString()
            }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    // Do nothing
            }
            }

            // Add numbers to amount
            amountView.text = String.format(Locale.US, "%1\$,.2f", selectedExpenseData!!.expenseAmount)


            // Maintain some UI
            appExpanded?.setImageResource(ExpenseDBUtils.getWhiteImageContentId(selectedExpenseData!!.expenseName))
            // All the tints in this block use the same category colour from
            // ExpenseDBUtils.getColorContentId. The toolbar is tinted first and then installed as
            // the support action bar.
            appBarExpense.setBackgroundColor(ContextCompat.getColor(requireContext(), ExpenseDBUtils.getColorContentId(selectedExpenseData!!.expenseName)))
            (activity as AppCompatActivity?)!!.setSupportActionBar(appBarExpense)
            totalBar.setBackgroundColor(ContextCompat.getColor(requireContext(), ExpenseDBUtils.getColorContentId(selectedExpenseData!!.expenseName)))
            tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), ExpenseDBUtils.getColorContentId(selectedExpenseData!!.expenseName)))

            val tabColor: Int = ContextCompat.getColor(requireContext(), ExpenseDBUtils.getColorContentId(selectedExpenseData!!.expenseName))
            val colorAccent: Int = ContextCompat.getColor(requireContext(), ExpenseDBUtils.getColorContentId(selectedExpenseData!!.expenseName))
            // Both arguments are the same colour, so selected and unselected tab text look alike.
            tabs.setTabTextColors(tabColor, colorAccent)


            tabs.setBackgroundColor(ContextCompat.getColor(requireContext(), ExpenseDBUtils.getColorContentId(selectedExpenseData!!.expenseName)))

            // are we editing or are we creating a new expense?
            if (selectedExpenseData!!.id != 0 && dateTextView != null) {
                // Editing shows the stored date string unchanged, while a new expense gets today's
                // date in the shared "MMM dd, yyyy" pattern.
                dateTextView!!.text = selectedExpenseData!!.expenseDate
            } else {
                dateTextView?.text = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date())
            }


            // set current note to notes expense
            if (selectedExpenseData!!.note != null) {
                //setting the note to the edittext
                notesExpense.setText(selectedExpenseData!!.note)
            }
        }

        // this onClick - listener pops up the datepicker on call
        if (calender != null) {

            calender.setOnClickListener {
                val calendar = Calendar.getInstance()

                val year: Int = calendar.get(Calendar.YEAR)
                val month: Int = calendar.get(Calendar.MONTH)
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                val currDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

                // The picker always opens on today's date, not on the date shown in dateTextView.
                // Calendar.MONTH is zero-based, the same as the picker expects.
                datePickerDialog = DatePickerDialog.newInstance(this@ExpenseDetailFragment, year, month, day)
                datePickerDialog?.setThemeDark(false)
                datePickerDialog?.showYearPickerFirst(false)
                // The accent colour dereferences selectedExpenseData, so this click handler
                // requires an expense to be set.
                datePickerDialog?.setAccentColor(ContextCompat.getColor(requireContext(), ExpenseDBUtils.getColorContentId(selectedExpenseData!!.expenseName)))
                datePickerDialog?.setTitle(currDay)

                // Shown through the activity's fragment manager, and the result comes back through
                // onDateSet on this fragment.
                datePickerDialog?.show(requireActivity().supportFragmentManager, "DatePickerDialog")
            }
        }

        // create the onClick on the add button
        appDone.setOnClickListener {

            // get all the info from the activity
            val expenseNotes = rootView.findViewById<EditText>(R.id.comments).text.toString()
            // The amount comes from the activity's view, while notes and date come from this
            // fragment's own views.
            val expenseDate = rootView.findViewById<TextView>(R.id.date).text.toString()
            val selectedCurrency = currency
            val expenseAmount = requireActivity().findViewById<TextView>(R.id.amount).text.toString()

            // An empty amount is rejected before parsing so it gets its own message instead of the
            // zero-amount one.
            if (expenseAmount == "") {
                Toasty.custom(requireContext(), "Amount should not be Empty", R.drawable.ic_zero, R.color.materialYellow, Toasty.LENGTH_SHORT, true, true).show()
                return@setOnClickListener
            }

            // Grouping commas from the "%,.2f" display format are removed before parsing, so
            // "1,234.50" becomes 1234.5; text that is no number, such as a lone ".", counts as zero.
            val expenseAmountNumber = expenseAmount.replace(",", "").toDoubleOrNull() ?: 0.0

            // Zero is rejected, but a negative amount passes. storeExpense turns it positive;
            // updateExpense keeps the sign.
            if (expenseAmountNumber == 0.0) {
                // Update the user
                Toasty.custom(requireContext(), R.string.amount_should_not_be_zero, R.drawable.ic_zero, R.color.materialYellow, Toasty.LENGTH_SHORT, true, true).show()
                return@setOnClickListener
            }
            
            
            // The edited values are written into the shared selectedExpenseData object itself. If
            // it is null, the click does nothing after validation.
            selectedExpenseData?.let {
                it.expenseAmount = expenseAmountNumber
                it.note = expenseNotes
                it.expenseDate = expenseDate
                it.currency = selectedCurrency

                // store the new expense or update an existing one
                if (it.id != 0) {
                    // From this handler updateExpense only ever receives a non-zero id, so its
                    // success branch is the one taken here.
                    updateExpense(it)
                } else {
                    this.storeExpense(it)
                }
            }
        }

        // move the cursor to the end of the amount
        val amountInput = requireActivity().findViewById<EditText>(R.id.amount)
        // Places the cursor after the last digit so typing continues at the end of the amount.
        amountInput.setSelection(amountInput.text.length)

        // keep the cursor at the end of the amount when it is clicked
        amountInput.setOnClickListener { v ->
            val et = v as EditText
            et.setSelection(et.text.length)
        }

        // on click of the expense image, create the ExpenseSelectionFragment,
        // and then replace the current fragment and push input
        if (appExpanded != null) {
            // Before leaving for ExpenseSelectionFragment, the current note, currency and date are
            // copied into selectedExpenseData and passed on under the same argument key. This lets
            // the picked expense keep the user's unsaved edits.
            appExpanded.setOnClickListener {
                // create the fragment and datas to be passed on
                val expenseSelectionFragment = ExpenseSelectionFragment()
                val bundleData = Bundle()

                val noteEdit = rootView.findViewById<EditText>(R.id.comments).text.toString()
                val expenseDetailCurrency = currency
                val dateSelected = rootView.findViewById<TextView>(R.id.date).text.toString()

                if (selectedExpenseData != null) {
                    selectedExpenseData?.note = noteEdit
                    selectedExpenseData?.currency = expenseDetailCurrency
                    selectedExpenseData?.expenseDate = dateSelected
                }

                bundleData.putSerializable("selectedExpenseData", selectedExpenseData)
                expenseSelectionFragment.arguments = bundleData

                val fm = requireActivity().supportFragmentManager
                val ft = fm.beginTransaction()
                ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                // The transaction replaces the content without calling addToBackStack, so this
                // screen is not kept on the back stack.
                ft.replace(R.id.contentExpense, expenseSelectionFragment)
                ft.commit()
            }
        }


        // delete entry
        if (deleteButton != null) {
            deleteButton.setOnClickListener {
                // we are editing, so we get the data from the selected data
                if (selectedExpenseData != null) {
                    // Deletion goes straight through with no confirmation step.
                    deleteExpense(selectedExpenseData!!)
                }
            }
        }
        return rootView
    }

    /**
     * A fresh ExpenseData is built without an id, so the constructor default applies. The amount
     * is made non-negative, for example -12.5 is stored as 12.5.
     */
    private fun storeExpense(expenseData: ExpenseData) {
        // create a new expense
        val amount = if (expenseData.expenseAmount < 0) expenseData.expenseAmount * -1 else expenseData.expenseAmount
        val name = expenseData.expenseName
        val type = expenseData.expenseType
        val currency = expenseData.currency
        val expenseDate = expenseData.expenseDate
        val notes = expenseData.note

        val newExpenseData = ExpenseData(expenseName = name,
            expenseAmount = amount,
            note = notes,
            expenseDate = expenseDate,
            expenseType = type,
            currency = currency)
        expenseViewModel.insertExpense(newExpenseData)


        // Display Toasty
        Toasty.custom(requireContext(), R.string.editor_save_expense_successful, R.drawable.ic_action_done, R.color.green_500, Toasty.LENGTH_SHORT, true, true).show()

        // Budgets are checked before the activity finishes. checkBudgets keeps its observers on
        // the activity so the warnings can still appear.
        checkBudgets(expenseData.expenseName)

        // if expense is editing a currency type
        if (selectedExpenseData?.currency != null) {
            // update the on currency change listener
            currencySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                    this@ExpenseDetailFragment.currency = adapterView.getItemAtPosition(i).toString()
                    this@ExpenseDetailFragment.currency = selectedExpenseData?.currency.toString()
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    // Do nothing
                }
            }
        }

        // close the activity and finish
        requireActivity().finish()
        // The host activity is finished and MainActivity is started, so every save or delete
        // returns to the main screen.
        startActivity(Intent(activity, MainActivity::class.java))
    }

    /**
     * Copies the fields positionally into a new ExpenseData, so the argument order must match the
     * constructor's (id, name, type, amount, date, note, currency). The amount's sign is kept as
     * entered.
     */
    private fun updateExpense(expenseData: ExpenseData) {
        // update an exsiting expense

        expenseViewModel.updateExpense(ExpenseData(expenseData.id, expenseData.expenseName, expenseData.expenseType, expenseData.expenseAmount, expenseData.expenseDate, expenseData.note, expenseData.currency))


        // Display Toasty
        if (expenseData.id == 0) {
            Toasty.custom(requireActivity(), R.string.editor_update_expense_failed, R.drawable.ic_wrong, R.color.red_500, Toasty.LENGTH_SHORT, true, true).show()
        } else {
            Toasty.custom(requireActivity(), R.string.editor_update_expense_successful, R.drawable.ic_action_done, R.color.green_500, Toasty.LENGTH_SHORT, true, true).show()
            checkBudgets(expenseData.expenseName)
        }

        // close the activity and finish
        requireActivity().finish()
        startActivity(Intent(activity, MainActivity::class.java))
    }

    /**
     * The object is passed through as received. A zero id shows the failure toast, but the delete
     * call and the return to MainActivity still run.
     */
    private fun deleteExpense(expenseData: ExpenseData) {
        // delete an expense

        expenseViewModel.deleteExpense(expenseData)


        // Display Toasty
        if (expenseData.id == 0) {
            Toasty.custom(requireActivity(), R.string.editor_delete_expense_failed, R.drawable.ic_wrong, R.color.red_500, Toasty.LENGTH_SHORT, true, true).show()
        } else {
            Toasty.custom(requireActivity(), R.string.editor_delete_expense_successful, R.drawable.ic_action_done, R.color.green_500, Toasty.LENGTH_SHORT, true, true).show()
        }
        requireActivity().finish()
        startActivity(Intent(activity, MainActivity::class.java))
    }

    /**
     * For each emission of the budget list, this observes the expense list. On each emission of
     * that list, it re-evaluates every budget against the name of the expense just saved.
     */
    private fun checkBudgets(expenseName: String) {
        // The activity finishes right after the save, so it is held here for the observers and
        // the toasts; each budget warns once, however often the expenses are emitted again.
        val owner = requireActivity()
        // HashSet.add returns false for an id already present, and the condition below uses that
        // as the once-only warning guard.
        val warnedBudgets = HashSet<Int>()
        budgetViewModel.getAllBudget().observe(owner, { budgetData ->
            // The totals are computed only once the observed expenses have arrived.
            expenseViewModel.getAllExpense().observe(owner, { expenseData ->
                for (budget in budgetData) {
                    // get budgets
                    val totalExpenseAmount = calculateTotalExpenses(expenseData, budget.expenses, budget.startDate, budget.endDate)
                    // Logs the computed total next to the budget limit at verbose level.
                    Timber.v("$totalExpenseAmount ${budget.budgetAmount}")

                    // A warning is shown only when notify is 1, the total is at or above budgetAmount,
                    // and the budget's expenses string holds this expense name or is "All Expenses".
                    if ((!budget.expenses.contains(expenseName) && budget.expenses != "All Expenses") || totalExpenseAmount < budget.budgetAmount || budget.notify != 1 || !warnedBudgets.add(budget.id)) continue
                    // The application context is used because the activity may already be
                    // finishing when the observed data arrives.
                    Toasty.custom(owner.applicationContext, "Budget with name ${budget.budgetName} exceeding", R.drawable.ic_money_bag_w, R.color.materialOrange, Toasty.LENGTH_SHORT, true, true).show()
                }
            })
        })
    }

    /**
     * Sums the expenses a budget covers within its inclusive date range. Type "Expense" adds and
     * any other type subtracts, and a negative result is clamped to 0. Example with "All
     * Expenses": Expense 50 and another type 20 give 30, while Expense 20 and another type 50 give
     * -30, returned as 0.
     */
    private fun calculateTotalExpenses(expenseData: List<ExpenseData>, expenses: String, startDate: String, endDate: String): Double {
        var totalAmount = 0.0

        // acquire expense from the expense
        for (data in expenseData) {
            var presentExpenseDate: Date? = null
            var budgetStartDate: Date? = null
            var budgetEndDate: Date? = null

            try {
                // The three dates are parsed again for each expense. A parse failure is only
                // printed and leaves later values null, so that expense is skipped. If the budget
                // dates cannot be parsed, nothing is counted and the result is 0.
                presentExpenseDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(data.expenseDate)
                budgetStartDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(startDate)
                budgetEndDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(endDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // calculate if budget is still exceeding: only expenses dated within the budget's
            // start and end dates (inclusive) whose name the budget covers are summed
            if (presentExpenseDate != null && budgetStartDate != null && budgetEndDate != null
                && presentExpenseDate.compareTo(budgetStartDate) >= 0 && presentExpenseDate.compareTo(budgetEndDate) <= 0
                && (expenses == "All Expenses" || expenses.contains(data.expenseName))) {
                // The name check is a substring test on the budget's expenses string, so any name
                // that appears anywhere inside it counts.
                totalAmount += if (data.expenseType == "Expense") data.expenseAmount else data.expenseAmount * -1
            }
        }

        // Clamping means checkBudgets never sees a negative total, so credits can lower a budget's
        // total only to zero.
        if (totalAmount < 0) {
            return 0.0
        }

        return totalAmount
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            // "currency" holds a spinner position that defaults to 0. The safe call makes this a
            // no-op whenever currencySpinner is null.
            currencySpinner?.setSelection(savedInstanceState.getInt("currency", 0))
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // restore the currency selection
        if (savedInstanceState != null) {
            // Does the same restore as onActivityCreated; setting the same position twice leaves
            // the spinner unchanged.
            currencySpinner?.setSelection(savedInstanceState.getInt("currency", 0))
        }
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH. The time fields keep the current time, but
     * the formatted text drops them.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val dateCalendar = Calendar.getInstance()

        dateCalendar.set(Calendar.YEAR, year)
        dateCalendar.set(Calendar.MONTH, monthOfYear)
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val date = dateCalendar.time

        // If the view has no date field, the chosen date is dropped instead of throwing.
        val dateTextView = dateTextView ?: return
        dateTextView.text = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date)
    }

}
