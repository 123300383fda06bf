/*
 * Stand-in for the currency picker library (com.mynameismidori.currencypicker), which no registry
 * here serves: a list adapter that shows each currency as a row with its flag, name and code. It
 * reads the list it is given, so changes to that list show after notifyDataSetChanged().
 */
package com.mynameismidori.currencypicker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CurrencyListAdapter extends BaseAdapter {

    private final Context context;
    private final List<ExtendedCurrency> currencies;

    public CurrencyListAdapter(Context context, List<ExtendedCurrency> currencies) {
        this.context = context;
        this.currencies = currencies;
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public ExtendedCurrency getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = dp(12);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView flag = new ImageView(context);
            row.addView(flag, new LinearLayout.LayoutParams(dp(32), dp(32)));
            TextView text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(pad);
            row.addView(text, params);
        }
        ExtendedCurrency currency = getItem(position);
        ((ImageView) row.getChildAt(0)).setImageResource(currency.getFlag());
        ((TextView) row.getChildAt(1)).setText(currency.getName() + " (" + currency.getCode() + ")");
        return row;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
