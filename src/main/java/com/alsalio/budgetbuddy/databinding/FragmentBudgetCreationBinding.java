/*
 * Gives typed access to the eleven named child views of the budget creation layout and its
 * CoordinatorLayout root, so callers reach them without repeated lookups. Either inflate overload
 * creates the layout and hands the new root to bind. bind finds every child by id and passes them
 * all to the private constructor, and it can also wrap a view tree inflated elsewhere. All fields
 * are final and set once, so a binding always reflects the tree it was built from. A missing child
 * stops binding with an exception naming that id, so no partly filled object is ever returned.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.alsalio.budgetbuddy.R;

public final class FragmentBudgetCreationBinding implements ViewBinding {
  /**
   * The layout's root view is kept private and is reached only through getRoot. bind fills it by
   * casting the view it is given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addBudget;

  @NonNull
  public final EditText addbudgetAmount;

  @NonNull
  public final EditText addbudgetName;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton budgetClear;

  @NonNull
  public final TextView budgetExpenses;

  @NonNull
  public final TextView dateStartBudget;

  @NonNull
  public final LinearLayout selectDate;

  @NonNull
  public final LinearLayout selectItems;

  @NonNull
  public final MaterialSpinner spinnerPeriod;

  @NonNull
  public final Toolbar toolbarBudgetCreate;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentBudgetCreationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addBudget, @NonNull EditText addbudgetAmount,
      @NonNull EditText addbudgetName, @NonNull AppBarLayout appBar,
      @NonNull ImageButton budgetClear, @NonNull TextView budgetExpenses,
      @NonNull TextView dateStartBudget, @NonNull LinearLayout selectDate,
      @NonNull LinearLayout selectItems, @NonNull MaterialSpinner spinnerPeriod,
      @NonNull Toolbar toolbarBudgetCreate) {
    this.rootView = rootView;
    this.addBudget = addBudget;
    this.addbudgetAmount = addbudgetAmount;
    this.addbudgetName = addbudgetName;
    this.appBar = appBar;
    this.budgetClear = budgetClear;
    this.budgetExpenses = budgetExpenses;
    this.dateStartBudget = dateStartBudget;
    this.selectDate = selectDate;
    this.selectItems = selectItems;
    this.spinnerPeriod = spinnerPeriod;
    this.toolbarBudgetCreate = toolbarBudgetCreate;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentBudgetCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout params during inflation. Passing false to the
   * inflater makes it return the layout's own root rather than the parent, which is the view bind
   * needs. Attaching is done afterwards by addView, so attachToParent set to true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentBudgetCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_budget_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetCreationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order, and each one assigns id before searching, so on failure id
    // still holds the first missing view's id. For example, if budgetClear is absent, the four
    // views before it are found, id equals R.id.budgetClear, and the break skips every later
    // lookup.
    missingId: {
      id = R.id.addBudget;
      FloatingActionButton addBudget = ViewBindings.findChildViewById(rootView, id);
      if (addBudget == null) {
        break missingId;
      }

      id = R.id.addbudgetAmount;
      EditText addbudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (addbudgetAmount == null) {
        break missingId;
      }

      id = R.id.addbudgetName;
      EditText addbudgetName = ViewBindings.findChildViewById(rootView, id);
      if (addbudgetName == null) {
        break missingId;
      }

      // The layout id is app_bar while the field is appBar, so renaming the id in the layout means
      // changing this lookup too.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.budgetClear;
      ImageButton budgetClear = ViewBindings.findChildViewById(rootView, id);
      if (budgetClear == null) {
        break missingId;
      }

      id = R.id.budgetExpenses;
      TextView budgetExpenses = ViewBindings.findChildViewById(rootView, id);
      if (budgetExpenses == null) {
        break missingId;
      }

      id = R.id.dateStartBudget;
      TextView dateStartBudget = ViewBindings.findChildViewById(rootView, id);
      if (dateStartBudget == null) {
        break missingId;
      }

      id = R.id.selectDate;
      LinearLayout selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.selectItems;
      LinearLayout selectItems = ViewBindings.findChildViewById(rootView, id);
      if (selectItems == null) {
        break missingId;
      }

      id = R.id.spinnerPeriod;
      MaterialSpinner spinnerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPeriod == null) {
        break missingId;
      }

      id = R.id.toolbarBudgetCreate;
      Toolbar toolbarBudgetCreate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBudgetCreate == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed. The cast throws ClassCastException
      // if the given root is not a CoordinatorLayout.
      return new FragmentBudgetCreationBinding((CoordinatorLayout) rootView, addBudget,
          addbudgetAmount, addbudgetName, appBar, budgetClear, budgetExpenses, dateStartBudget,
          selectDate, selectItems, spinnerPeriod, toolbarBudgetCreate);
    }
    // Reached only through a break: getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
