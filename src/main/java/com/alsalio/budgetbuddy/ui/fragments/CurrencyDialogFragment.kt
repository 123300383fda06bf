/*
 * Shows a searchable currency picker dialog that fills itself from a list handed in before its
 * view is built, either as currency objects or as ISO codes. When the view is created, that full
 * list is copied into a filtered list that backs the adapter. Typing in the search field rebuilds
 * the filtered list. Tapping a row notifies the listener, shows the flag and saves the code in the
 * default shared preferences. The set button closes the dialog only after a code has been saved.
 */
package com.alsalio.budgetbuddy.ui.fragments

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.alsalio.budgetbuddy.databinding.FragmentCurrencyDialogBinding
import com.mynameismidori.currencypicker.CurrencyListAdapter
import com.mynameismidori.currencypicker.CurrencyPickerListener
import com.mynameismidori.currencypicker.ExtendedCurrency
import es.dmoral.toasty.Toasty
import java.util.Locale

class CurrencyDialogFragment : DialogFragment() {

    private val currenciesList: MutableList<ExtendedCurrency> = ArrayList()
    /**
     * Filtered list read by the adapter; click positions index into it, so after the adapter
     * exists it is changed in place rather than reassigned.
     */
    private var selectedCurrenciesList: MutableList<ExtendedCurrency> = ArrayList()
    private var listener: CurrencyPickerListener? = null
    private var adapter: CurrencyListAdapter? = null
    private var binding: FragmentCurrencyDialogBinding? = null
    private var preference: SharedPreferences? = null

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity): CurrencyDialogFragment {
            return CurrencyDialogFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCurrencyDialogBinding.inflate(layoutInflater)
        preference = PreferenceManager.getDefaultSharedPreferences(requireContext())

        binding?.setBtn?.setOnClickListener {
            // An empty result, which is also the default when nothing was saved, keeps the dialog
            // open and shows a toast instead.
            val currencySelected = preference?.getString("selectedCurrency", "")
            if (currencySelected.toString().isEmpty()) {
                Toasty.normal(requireActivity(), "Currency not selected").show()
            } else {
                dismiss()
            }
        }

        // The copy is taken here, so setCurrenciesList must be called before the view is created;
        // later calls only reach the adapter on the next search.
        selectedCurrenciesList = ArrayList<ExtendedCurrency>(currenciesList.size)
        selectedCurrenciesList.addAll(currenciesList)

        adapter = CurrencyListAdapter(requireActivity(), selectedCurrenciesList)
        binding?.listView?.adapter = adapter
        binding?.listView?.setOnItemClickListener { _, _, pos, _ ->
            if (listener != null) {

                val selectedCurrency = selectedCurrenciesList[pos]

                listener?.onSelectCurrency(
                    selectedCurrency.name,
                    selectedCurrency.code,
                    selectedCurrency.symbol,
                    selectedCurrency.flag
                )

                binding?.currencyIv?.setImageResource(selectedCurrency.flag)

                // This stored code is what the set button checks before dismissing.
                preference?.edit()?.putString("selectedCurrency", selectedCurrency.code)?.apply()
                preference?.edit()?.putBoolean("currencySelected", true)?.apply()

            }
        }

        binding?.searchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                search(s.toString())
            }
        })

        return binding?.root
    }

    fun setListener(listener: CurrencyPickerListener) {
        this.listener = listener
    }


    private fun search(search: String) {
        // Cleared and refilled in place so the adapter keeps the same list object.
        selectedCurrenciesList.clear()
        for (currency in currenciesList) {
            // Case-insensitive substring match on the name only; for example "eur" matches "Euro",
            // and an empty query keeps every currency.
            if (currency.name.lowercase(Locale.ENGLISH).contains(search.lowercase(Locale.ENGLISH))) {
                selectedCurrenciesList.add(currency)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun setCurrenciesList(newCurrencies: List<ExtendedCurrency>) {
        currenciesList.clear()
        currenciesList.addAll(newCurrencies)
    }

    /**
     * Replaces any earlier contents, resolving each saved code through getCurrencyByISO in the
     * set's iteration order.
     */
    fun setCurrenciesList(savedCurrencies: Set<String>) {
        currenciesList.clear()
        for (s in savedCurrencies) {
            currenciesList.add(ExtendedCurrency.getCurrencyByISO(s))
        }
    }
}
