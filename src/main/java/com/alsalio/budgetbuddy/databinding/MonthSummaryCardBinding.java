/*
 * Holds typed references for the month_summary_card layout, whose root CardView doubles as the
 * addBudget field. bind casts the root for that field, then finds the two text views by id. It
 * throws a NullPointerException naming the first id not found. The inflate overloads only create
 * the tree and pass it to bind.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class MonthSummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, so listeners or styling set on addBudget apply to the whole root
   * card.
   */
  @NonNull
  public final CardView addBudget;

  @NonNull
  public final TextView totalExpensesPerMonth;

  @NonNull
  public final TextView walletAmount;

  /**
   * Receives rootView twice, once as the root and once as addBudget.
   */
  private MonthSummaryCardBinding(@NonNull CardView rootView, @NonNull CardView addBudget,
      @NonNull TextView totalExpensesPerMonth, @NonNull TextView walletAmount) {
    this.rootView = rootView;
    this.addBudget = addBudget;
    this.totalExpensesPerMonth = totalExpensesPerMonth;
    this.walletAmount = walletAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.month_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthSummaryCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // No lookup is made for addBudget; the root is used directly, so a root that is not a
      // CardView throws ClassCastException here, before any id check.
      CardView addBudget = (CardView) rootView;

      id = R.id.totalExpensesPerMonth;
      TextView totalExpensesPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (totalExpensesPerMonth == null) {
        break missingId;
      }

      id = R.id.walletAmount;
      TextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      return new MonthSummaryCardBinding((CardView) rootView, addBudget, totalExpensesPerMonth,
          walletAmount);
    }
    // Only the two text view ids can reach this point, since the addBudget step never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
