/*
 * Binds the shop_item_sort layout, a LinearLayout root with a LoadingLayout and an FdTextView
 * found by id. The inflate overloads create the tree and hand it to bind. bind looks up
 * sortCheckLl and then sortTypeTv, and builds the binding only when both are present; otherwise it
 * throws with the first missing id's name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class ShopItemSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout sortCheckLl;

  @NonNull
  public final FdTextView sortTypeTv;

  private ShopItemSortBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout sortCheckLl, @NonNull FdTextView sortTypeTv) {
    this.rootView = rootView;
    this.sortCheckLl = sortCheckLl;
    this.sortTypeTv = sortTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. The addView below attaches it and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemSortBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a break leaves the failing id behind for the
    // error message.
    int id;
    missingId: {
      // sortCheckLl is checked before sortTypeTv, so if both are missing the exception names
      // sortCheckLl.
      id = R.id.sortCheckLl;
      LoadingLayout sortCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (sortCheckLl == null) {
        break missingId;
      }

      id = R.id.sortTypeTv;
      FdTextView sortTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeTv == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only here and throws ClassCastException if the root has
      // another type.
      return new ShopItemSortBinding((LinearLayout) rootView, sortCheckLl, sortTypeTv);
    }
    // Only reachable via a break, which means one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
