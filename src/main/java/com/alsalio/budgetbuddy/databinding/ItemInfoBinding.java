/*
 * Holds typed references to the three views of the item_info layout under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind, which finds descTv, linear and lottyIcon in that
 * order. bind stops at the first missing one with a NullPointerException naming it, so only a
 * complete set reaches the private constructor.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alsalio.budgetbuddy.R;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final LottieAnimationView lottyIcon;

  /**
   * Reached only from bind, once all three lookups have succeeded.
   */
  private ItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull LinearLayoutCompat linear, @NonNull LottieAnimationView lottyIcon) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.linear = linear;
    this.lottyIcon = lottyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached, and its layout_ attributes from the XML are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The order desc_tv, linear, lotty_icon decides which id is named when more than one is
    // absent.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.lotty_icon;
      // A view under lotty_icon that is not a LottieAnimationView fails the generic cast with
      // ClassCastException instead of breaking out.
      LottieAnimationView lottyIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottyIcon == null) {
        break missingId;
      }

      // The given root must also be a ConstraintLayout, or this cast throws.
      return new ItemInfoBinding((ConstraintLayout) rootView, descTv, linear, lottyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
