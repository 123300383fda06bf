/*
 * Holds typed references to the three text views of the tasklayout layout under a LinearLayout
 * root. inflate builds the tree and calls bind, which resolves priorityTextView, taskDescription
 * and taskUpdatedAt by id in that order. The first one not found stops the search and is named in
 * a NullPointerException, so no binding is ever returned with a missing view.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class TasklayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priorityTextView;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView taskUpdatedAt;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private TasklayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView priorityTextView,
      @NonNull TextView taskDescription, @NonNull TextView taskUpdatedAt) {
    this.rootView = rootView;
    this.priorityTextView = priorityTextView;
    this.taskDescription = taskDescription;
    this.taskUpdatedAt = taskUpdatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasklayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the check below; attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.tasklayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasklayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.priorityTextView;
      // Each lookup's result type comes from the variable it is assigned to, so a view of another
      // class under the id throws ClassCastException.
      TextView priorityTextView = ViewBindings.findChildViewById(rootView, id);
      if (priorityTextView == null) {
        break missingId;
      }

      id = R.id.taskDescription;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.taskUpdatedAt;
      TextView taskUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (taskUpdatedAt == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws.
      return new TasklayoutBinding((LinearLayout) rootView, priorityTextView, taskDescription,
          taskUpdatedAt);
    }
    // Turns the numeric id kept in id back into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
