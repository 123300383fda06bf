package com.alsalio.budgetbuddy.ui.activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.IntroSlide
import com.alsalio.budgetbuddy.ui.adapters.IntroSlideAdapter
import com.alsalio.budgetbuddy.ui.fragments.CurrencyDialogFragment
import com.mynameismidori.currencypicker.CurrencyPickerListener
import com.mynameismidori.currencypicker.ExtendedCurrency

/**
 * The intro shown on the first starts. Only its button finishes it with RESULT_OK, which is what
 * makes MainActivity mark the tutorial done.
 */
class DisplayLogoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_logo)

        val slides = listOf(
            IntroSlide("Track your expenses and incomes, month by month", R.raw.intro_1),
            IntroSlide("Set budgets and see how much of each you have spent", R.raw.intro_2),
            IntroSlide("Keep your tasks in one list, each with its priority", R.raw.intro_3)
        )
        findViewById<ViewPager2>(R.id.introPager).adapter = IntroSlideAdapter(slides)

        findViewById<Button>(R.id.introDone).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Opens the currency dialog over the activity; the dialog stores the tapped currency itself.
         */
        fun selectCurrency(activity: FragmentActivity) {
            val currencyDialog = CurrencyDialogFragment.newInstance(activity)
            currencyDialog.setCurrenciesList(ExtendedCurrency.getAllCurrencies())
            // Rows react to taps only once a listener is set.
            currencyDialog.setListener(object : CurrencyPickerListener {
                override fun onSelectCurrency(
                    name: String,
                    code: String,
                    symbol: String,
                    flagDrawableResID: Int
                ) {
                }
            })
            currencyDialog.show(activity.supportFragmentManager, "CURRENCY_PICKER")
        }
    }
}
