/*
 * Holds typed references to the views of the fragment_transactions layout, with a
 * CoordinatorLayout at the root. Either inflate overload inflates the layout and passes the new
 * root to bind. bind looks up each required child by id and builds the holder through the private
 * constructor, so every public field is set once and never reassigned. If the layout lacks any of
 * the eight ids, bind throws instead of returning a partial object.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alsalio.budgetbuddy.R;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextTwo;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar transactionsToolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after every view has been found, so no argument here is null.
   */
  private FragmentTransactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView emptyTextTwo,
      @NonNull LinearLayout emptyView, @NonNull FloatingActionButton fab, @NonNull TabLayout tabs,
      @NonNull Toolbar transactionsToolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextTwo = emptyTextTwo;
    this.emptyView = emptyView;
    this.fab = fab;
    this.tabs = tabs;
    this.transactionsToolbar = transactionsToolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and its layout_ attributes from the XML are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // attaching is left to the step below. attachToParent true needs a non-null parent, since
    // parent.addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      // Added after inflation, so the binding's root becomes the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order, and the first id that is not found ends the search, so only that
    // id is reported even when several are absent.
    missingId: {
      id = R.id.empty_image;
      // The result type comes from the variable it is assigned to, so a view of another class
      // under this id fails with a ClassCastException rather than breaking out.
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text_two;
      TextView emptyTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTwo == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.transactionsToolbar;
      Toolbar transactionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transactionsToolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The given root must be a CoordinatorLayout, or this cast throws ClassCastException even
      // when all children exist.
      return new FragmentTransactionsBinding((CoordinatorLayout) rootView, emptyImage, emptyText,
          emptyTextTwo, emptyView, fab, tabs, transactionsToolbar, viewpager);
    }
    // Turns the failing numeric id back into its resource name, for example one ending in
    // empty_image when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means every caller that gets a binding can use all its
    // fields without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
