/*
 * Binds the currency dialog layout, whose root is a CardView, to seven child views: an image, a
 * plain View named line, a ListView, a search field, a TextView, a Button and a Toolbar. inflate
 * builds the layout, and bind resolves each child by id in a fixed order before the private
 * constructor stores them in final fields. If any child is absent, bind throws with that child's
 * resource name, so a binding never holds a null view.
 */
package com.alsalio.budgetbuddy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsalio.budgetbuddy.R;

public final class FragmentCurrencyDialogBinding implements ViewBinding {
  /**
   * The root is private and is returned as a CardView by getRoot, which is the only way to reach
   * it from outside.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView currencyIv;

  /**
   * Typed as plain View, so any view class carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final Button setBtn;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCurrencyDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView currencyIv, @NonNull View line, @NonNull ListView listView,
      @NonNull AppCompatEditText searchEt, @NonNull TextView selectTv, @NonNull Button setBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currencyIv = currencyIv;
    this.line = line;
    this.listView = listView;
    this.searchEt = searchEt;
    this.selectTv = selectTv;
    this.setBtn = setBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the card root itself. A true
    // attachToParent then adds it to the parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_currency_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The ids here use underscores (currency_iv, list_view, search_et) while the fields use camel
    // case, so searching by field name will not find the layout id. Each lookup sets id first so
    // the failure path can name it.
    missingId: {
      id = R.id.currency_iv;
      AppCompatImageView currencyIv = ViewBindings.findChildViewById(rootView, id);
      if (currencyIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.set_btn;
      Button setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException unless
      // the root is a CardView.
      return new FragmentCurrencyDialogBinding((CardView) rootView, currencyIv, line, listView,
          searchEt, selectTv, setBtn, toolbar);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
