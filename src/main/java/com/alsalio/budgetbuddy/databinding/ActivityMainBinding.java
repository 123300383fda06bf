/*
 * Binds the activity_main layout. inflate inflates it without attaching, adds it to the parent
 * only on request, and passes the root to bind. bind looks up the AdView, the contentBudget
 * FrameLayout and the mainComposeView ComposeView in that order and stops at the first one
 * missing, so the error names that one. The root is cast to RelativeLayout, so the layout's root
 * must be one.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.alsalio.budgetbuddy.R;

/**
 * Holds the root and the three named children of the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout contentBudget;

  @NonNull
  public final ComposeView mainComposeView;

  /**
   * Private, so instances come only from bind, after all three children are found.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout contentBudget, @NonNull ComposeView mainComposeView) {
    this.rootView = rootView;
    this.adView = adView;
    this.contentBudget = contentBudget;
    this.mainComposeView = mainComposeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.adView;
      // findChildViewById searches only the root's descendants, so each id must sit below the
      // root.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.contentBudget;
      FrameLayout contentBudget = ViewBindings.findChildViewById(rootView, id);
      if (contentBudget == null) {
        break missingId;
      }

      id = R.id.mainComposeView;
      ComposeView mainComposeView = ViewBindings.findChildViewById(rootView, id);
      if (mainComposeView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, adView, contentBudget,
          mainComposeView);
    }
    // getResourceName gives the full package:id/name form of the id kept from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
