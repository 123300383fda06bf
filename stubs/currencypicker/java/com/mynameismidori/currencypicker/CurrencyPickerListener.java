/*
 * Stand-in for the currency picker library (com.mynameismidori.currencypicker), which no registry
 * here serves: the callback that the currency dialog calls when a currency row is tapped.
 */
package com.mynameismidori.currencypicker;

public interface CurrencyPickerListener {
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
