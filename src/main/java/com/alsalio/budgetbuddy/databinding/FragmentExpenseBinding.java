/*
 * Wraps the expense layout, a ConstraintLayout root holding one RecyclerView. inflate creates the
 * layout, and bind looks up that single child, throwing with its resource name when it is absent.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class FragmentExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView expense;

  /**
   * The constructor is private, so the only way in is bind, which has already checked that the
   * RecyclerView exists.
   */
  private FragmentExpenseBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView expense) {
    this.rootView = rootView;
    this.expense = expense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the layout root, not the parent, is bound. Attaching
    // with addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labelled block gives a single exit to the error path: if no view
    // has R.id.expense, id still holds that id when the break reaches the throw.
    missingId: {
      id = R.id.expense;
      RecyclerView expense = ViewBindings.findChildViewById(rootView, id);
      if (expense == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new FragmentExpenseBinding((ConstraintLayout) rootView, expense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
