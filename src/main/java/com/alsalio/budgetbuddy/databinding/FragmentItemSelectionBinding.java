/*
 * Binds the item selection layout, a CoordinatorLayout root with a submit ImageButton, a
 * RecyclerView and a Toolbar. inflate creates the view tree, bind resolves the three children by
 * id in order, and the private constructor stores them in final public fields. Binding fails with
 * an exception naming the first absent child.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class FragmentItemSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton itemSelectionSubmit;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final Toolbar itemsSelectionToolbar;

  /**
   * The constructor is private and reached only from bind once all three children have been found.
   */
  private FragmentItemSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton itemSelectionSubmit, @NonNull RecyclerView items,
      @NonNull Toolbar itemsSelectionToolbar) {
    this.rootView = rootView;
    this.itemSelectionSubmit = itemSelectionSubmit;
    this.items = items;
    this.itemsSelectionToolbar = itemsSelectionToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the layout root. A true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Example trace: if items is absent, itemSelectionSubmit is found, id becomes R.id.items, and
    // the break skips the toolbar lookup, so only items is reported.
    missingId: {
      id = R.id.itemSelectionSubmit;
      ImageButton itemSelectionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectionSubmit == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.itemsSelectionToolbar;
      Toolbar itemsSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itemsSelectionToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CoordinatorLayout.
      return new FragmentItemSelectionBinding((CoordinatorLayout) rootView, itemSelectionSubmit,
          items, itemsSelectionToolbar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
