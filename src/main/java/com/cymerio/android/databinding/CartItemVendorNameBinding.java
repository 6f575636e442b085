/*
 * Binds the cart vendor name row layout: a LinearLayout root holding one section title text view.
 * inflate builds the row, and bind fetches that view by id and throws with its resource name when
 * the layout lacks it.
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

public final class CartItemVendorNameBinding implements ViewBinding {
  /**
   * Stored with its layout class, so getRoot returns a LinearLayout to callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView sectionTitleTv;

  private CartItemVendorNameBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView sectionTitleTv) {
    this.rootView = rootView;
    this.sectionTitleTv = sectionTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemVendorNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemVendorNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so bind receives the row itself; attaching, when asked for,
    // goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_item_vendor_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemVendorNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.section_title_tv;
      FdTextView sectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      // The root is cast only once the lookup succeeds, so it must be a LinearLayout or a
      // ClassCastException follows.
      return new CartItemVendorNameBinding((LinearLayout) rootView, sectionTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
