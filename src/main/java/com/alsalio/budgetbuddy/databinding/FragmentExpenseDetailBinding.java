/*
 * Binds the expense detail layout, a RelativeLayout root with a LinearLayout, a comment EditText,
 * a date TextView and a delete Button. Either inflate overload produces the root and passes it to
 * bind. bind finds the four children in order and hands them to the private constructor, and the
 * first missing one ends binding with an exception that names its id.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class FragmentExpenseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout calender;

  @NonNull
  public final EditText comments;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button deleteButton;

  /**
   * The constructor is private, so every instance comes from bind with all four children already
   * found.
   */
  private FragmentExpenseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout calender, @NonNull EditText comments, @NonNull TextView date,
      @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.calender = calender;
    this.comments = comments;
    this.date = date;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind gets the RelativeLayout root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_expense_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Example trace: if only deleteButton is absent, calender, comments and date are found, id
    // becomes R.id.deleteButton, and the break jumps straight to the name lookup below.
    missingId: {
      id = R.id.calender;
      LinearLayout calender = ViewBindings.findChildViewById(rootView, id);
      if (calender == null) {
        break missingId;
      }

      id = R.id.comments;
      EditText comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a RelativeLayout.
      return new FragmentExpenseDetailBinding((RelativeLayout) rootView, calender, comments, date,
          deleteButton);
    }
    // Turns the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
