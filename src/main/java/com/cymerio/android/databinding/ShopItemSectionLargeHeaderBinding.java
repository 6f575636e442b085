/*
 * Binds the shop_item_section_large_header layout, a FrameLayout root with one FdTextView looked
 * up by R.id.shopItemSectionLightHeaderTv. The inflate overloads create the view tree and pass it
 * to bind. bind returns a binding holding the root and text view, or throws a NullPointerException
 * naming the missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopItemSectionLargeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView shopItemSectionLightHeaderTv;

  private ShopItemSectionLargeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView shopItemSectionLightHeaderTv) {
    this.rootView = rootView;
    this.shopItemSectionLightHeaderTv = shopItemSectionLightHeaderTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemSectionLargeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemSectionLargeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The manual addView afterwards needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_section_large_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemSectionLargeHeaderBinding bind(@NonNull View rootView) {
    // Assigned before the lookup so that, after a break, the code below the block can name the id
    // that failed.
    int id;
    missingId: {
      id = R.id.shopItemSectionLightHeaderTv;
      FdTextView shopItemSectionLightHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (shopItemSectionLightHeaderTv == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // at this point.
      return new ShopItemSectionLargeHeaderBinding((FrameLayout) rootView,
          shopItemSectionLightHeaderTv);
    }
    // Runs only after the break, that is, when no child with shopItemSectionLightHeaderTv exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
