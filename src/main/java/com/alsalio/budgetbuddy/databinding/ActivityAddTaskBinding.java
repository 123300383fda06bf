/*
 * Binds the activity_add_task layout to typed fields. inflate inflates it without attaching, adds
 * it to the parent only when asked, and hands the root to bind. bind looks up the ComposeView by
 * R.id.addTaskScreen and casts the root to FrameLayout, so the layout's root must be one. A
 * missing child leaves the labelled block with its id still set, and the NullPointerException
 * names that resource.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

/**
 * Binding for the add-task layout: a FrameLayout root holding the screen's ComposeView.
 */
public final class ActivityAddTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView addTaskScreen;

  private ActivityAddTaskBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView addTaskScreen) {
    this.rootView = rootView;
    this.addTaskScreen = addTaskScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_add_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addTaskScreen;
      ComposeView addTaskScreen = ViewBindings.findChildViewById(rootView, id);
      if (addTaskScreen == null) {
        break missingId;
      }

      return new ActivityAddTaskBinding((FrameLayout) rootView, addTaskScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
