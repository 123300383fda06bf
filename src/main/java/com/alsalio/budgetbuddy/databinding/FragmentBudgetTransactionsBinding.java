/*
 * Binds the budget transactions layout: a CoordinatorLayout root with a back ImageButton, a title
 * TextView, a RecyclerView and an interval TextView. The inflate overloads create the layout and
 * pass its root to bind. bind resolves each child by id and builds the binding only when all four
 * are present; otherwise it throws, naming the first absent id.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class FragmentBudgetTransactionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backToBudget;

  @NonNull
  public final TextView budgetTransTitle;

  @NonNull
  public final RecyclerView budgetTransactions;

  @NonNull
  public final TextView timeIntervel;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private FragmentBudgetTransactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backToBudget, @NonNull TextView budgetTransTitle,
      @NonNull RecyclerView budgetTransactions, @NonNull TextView timeIntervel) {
    this.rootView = rootView;
    this.backToBudget = backToBudget;
    this.budgetTransTitle = budgetTransTitle;
    this.budgetTransactions = budgetTransactions;
    this.timeIntervel = timeIntervel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root, which bind needs.
    // Attaching happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_budget_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetTransactionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The order of the lookups decides which id is reported. If budgetTransactions and
    // timeIntervel are both absent, only budgetTransactions is named, because the break skips the
    // last lookup.
    missingId: {
      id = R.id.backToBudget;
      ImageButton backToBudget = ViewBindings.findChildViewById(rootView, id);
      if (backToBudget == null) {
        break missingId;
      }

      id = R.id.budgetTransTitle;
      TextView budgetTransTitle = ViewBindings.findChildViewById(rootView, id);
      if (budgetTransTitle == null) {
        break missingId;
      }

      id = R.id.budgetTransactions;
      RecyclerView budgetTransactions = ViewBindings.findChildViewById(rootView, id);
      if (budgetTransactions == null) {
        break missingId;
      }

      id = R.id.timeIntervel;
      TextView timeIntervel = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // CoordinatorLayout.
      return new FragmentBudgetTransactionsBinding((CoordinatorLayout) rootView, backToBudget,
          budgetTransTitle, budgetTransactions, timeIntervel);
    }
    // Converts the id left by the failing lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
