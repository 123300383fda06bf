/*
 * Wraps the expense selection layout: a LinearLayout root whose one required child is a ViewPager.
 * The inflate overloads build the layout and pass the root to bind. bind looks up the pager and
 * either returns the binding or throws, naming the missing id.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alsalio.budgetbuddy.R;

public final class FragmentExpenseSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager expenseViewPager;

  /**
   * The constructor is private, so instances exist only after bind has found the ViewPager.
   */
  private FragmentExpenseSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager expenseViewPager) {
    this.rootView = rootView;
    this.expenseViewPager = expenseViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the LinearLayout root, not the parent, reaches bind.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_expense_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseSelectionBinding bind(@NonNull View rootView) {
    int id;
    // If R.id.expense_view_pager is absent, id keeps that value and the break leads to the
    // exception naming it.
    missingId: {
      id = R.id.expense_view_pager;
      ViewPager expenseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (expenseViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentExpenseSelectionBinding((LinearLayout) rootView, expenseViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
