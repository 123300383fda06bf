/*
 * Holds typed references to the item image, name and selection image of the items_list layout,
 * under a RelativeLayout root. Both inflate overloads end in bind, which looks up the three ids in
 * turn. bind either builds the holder or throws a NullPointerException naming the first id it
 * could not find, so a returned binding never has a null field.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class ItemsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemSelectionImage;

  /**
   * Called only by bind with views already found, so nothing is checked again here.
   */
  private ItemsListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull ImageView itemSelectionImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemSelectionImage = itemSelectionImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is left detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached here, so layout params fit the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.itemImage;
      // itemImage and itemSelectionImage are both ImageViews and are told apart only by their ids.
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemSelectionImage;
      ImageView itemSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectionImage == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type throws ClassCastException.
      return new ItemsListBinding((RelativeLayout) rootView, itemImage, itemName,
          itemSelectionImage);
    }
    // For example, if itemName is absent the message names that id, even when itemSelectionImage
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
