/*
 * Stand-in for the currency picker library (com.mynameismidori.currencypicker), which no registry
 * here serves: a currency with its English name, ISO 4217 code, symbol and flag drawable. The
 * currencies come from java.util.Currency; every flag is one placeholder drawable.
 */
package com.mynameismidori.currencypicker;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ExtendedCurrency {

    private final String name;
    private final String code;
    private final String symbol;
    private final int flag;

    private ExtendedCurrency(String code, String name, String symbol, int flag) {
        this.code = code;
        this.name = name;
        this.symbol = symbol;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getFlag() {
        return flag;
    }

    private static ExtendedCurrency of(Currency currency) {
        return new ExtendedCurrency(currency.getCurrencyCode(), currency.getDisplayName(Locale.ENGLISH),
                currency.getSymbol(Locale.US), R.drawable.flag_placeholder);
    }

    /** The currency with this ISO 4217 code, or null when there is none. */
    public static ExtendedCurrency getCurrencyByISO(String currencyIsoCode) {
        if (currencyIsoCode == null) {
            return null;
        }
        try {
            return of(Currency.getInstance(currencyIsoCode.toUpperCase(Locale.US)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Every currency the platform knows, sorted by English name. */
    public static List<ExtendedCurrency> getAllCurrencies() {
        List<ExtendedCurrency> currencies = new ArrayList<>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            currencies.add(of(currency));
        }
        currencies.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return currencies;
    }
}
