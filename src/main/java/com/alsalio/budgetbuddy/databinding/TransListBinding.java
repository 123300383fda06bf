/*
 * Holds typed references to the four views of the trans_list layout under a RelativeLayout root.
 * The inflate overloads create the tree, optionally add it to a parent, and pass it to bind. bind
 * looks up expenseLocation, then the amount, image and name views, and builds the holder only when
 * all four exist. The first id it fails to find ends the search with a NullPointerException
 * carrying that id's resource name, so callers get either every field or an exception.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class TransListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout expenseLocation;

  @NonNull
  public final TextView transExpenseAmount;

  @NonNull
  public final ImageView transExpenseImage;

  @NonNull
  public final TextView transExpenseName;

  /**
   * Invoked by bind only, with every view already checked as present.
   */
  private TransListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout expenseLocation,
      @NonNull TextView transExpenseAmount, @NonNull ImageView transExpenseImage,
      @NonNull TextView transExpenseName) {
    this.rootView = rootView;
    this.expenseLocation = expenseLocation;
    this.transExpenseAmount = transExpenseAmount;
    this.transExpenseImage = transExpenseImage;
    this.transExpenseName = transExpenseName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; with a null parent its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching waits for the check below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Search order fixes which id is reported: with expenseLocation and trans_expense_name both
      // absent, the message names expenseLocation.
      id = R.id.expenseLocation;
      LinearLayout expenseLocation = ViewBindings.findChildViewById(rootView, id);
      if (expenseLocation == null) {
        break missingId;
      }

      id = R.id.trans_expense_amount;
      TextView transExpenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (transExpenseAmount == null) {
        break missingId;
      }

      id = R.id.trans_expense_image;
      // A view under trans_expense_image that is not an ImageView fails the generic cast with
      // ClassCastException rather than breaking out.
      ImageView transExpenseImage = ViewBindings.findChildViewById(rootView, id);
      if (transExpenseImage == null) {
        break missingId;
      }

      id = R.id.trans_expense_name;
      TextView transExpenseName = ViewBindings.findChildViewById(rootView, id);
      if (transExpenseName == null) {
        break missingId;
      }

      // The given root must be a RelativeLayout, or this cast throws ClassCastException even after
      // all lookups have succeeded.
      return new TransListBinding((RelativeLayout) rootView, expenseLocation, transExpenseAmount,
          transExpenseImage, transExpenseName);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
