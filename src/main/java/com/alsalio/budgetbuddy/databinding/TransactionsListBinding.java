/*
 * Holds typed references to the five views of the transactions_list layout under a CardView root:
 * a RecyclerView and four text views. Both inflate overloads inflate the layout and end in bind.
 * bind looks up each id in field order and either hands all five views to the private constructor
 * or throws a NullPointerException naming the first id it could not find. Nothing here fills the
 * views; setting an adapter or text is left to the code that holds the binding.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class TransactionsListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerviewList;

  @NonNull
  public final TextView totalExpenseAmount;

  @NonNull
  public final TextView totalExpenseDate;

  /**
   * totalExpensesPerMonth and walletAmount use the same ids as fields of MonthSummaryCardBinding,
   * but each binding looks them up only under its own root.
   */
  @NonNull
  public final TextView totalExpensesPerMonth;

  @NonNull
  public final TextView walletAmount;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private TransactionsListBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerviewList, @NonNull TextView totalExpenseAmount,
      @NonNull TextView totalExpenseDate, @NonNull TextView totalExpensesPerMonth,
      @NonNull TextView walletAmount) {
    this.rootView = rootView;
    this.recyclerviewList = recyclerviewList;
    this.totalExpenseAmount = totalExpenseAmount;
    this.totalExpenseDate = totalExpenseDate;
    this.totalExpensesPerMonth = totalExpensesPerMonth;
    this.walletAmount = walletAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the step below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transactions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.recyclerviewList;
      // The RecyclerView is found like the text views; a view of another class under this id fails
      // the generic cast with ClassCastException.
      RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewList == null) {
        break missingId;
      }

      id = R.id.totalExpenseAmount;
      TextView totalExpenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseAmount == null) {
        break missingId;
      }

      id = R.id.totalExpenseDate;
      TextView totalExpenseDate = ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseDate == null) {
        break missingId;
      }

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

      // The root itself must be a CardView, or this cast throws even with all five children
      // present.
      return new TransactionsListBinding((CardView) rootView, recyclerviewList, totalExpenseAmount,
          totalExpenseDate, totalExpensesPerMonth, walletAmount);
    }
    // For example, a layout missing both totalExpenseDate and walletAmount reports only
    // totalExpenseDate, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
