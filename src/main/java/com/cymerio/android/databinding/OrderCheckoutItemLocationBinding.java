/*
 * Wraps the checkout location item layout's root ConstraintLayout and its four ID-bearing children
 * as final fields. The inflate overloads build the tree from R.layout.order_checkout_item_location
 * and pass it to bind. bind locates each child once, then either constructs the binding or throws,
 * naming the first ID it could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers can change only generic properties on it without a cast.
   */
  @NonNull
  public final View itemChkLocationDisabledView;

  @NonNull
  public final FdImageView itemLocationArrowIv;

  @NonNull
  public final FdTextView itemLocationSubtitleTv;

  @NonNull
  public final FdTextView itemLocationTitleTv;

  /**
   * Private; only bind calls it, and only after all four views were found non-null.
   */
  private OrderCheckoutItemLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemChkLocationDisabledView, @NonNull FdImageView itemLocationArrowIv,
      @NonNull FdTextView itemLocationSubtitleTv, @NonNull FdTextView itemLocationTitleTv) {
    this.rootView = rootView;
    this.itemChkLocationDisabledView = itemChkLocationDisabledView;
    this.itemLocationArrowIv = itemLocationArrowIv;
    this.itemLocationSubtitleTv = itemLocationSubtitleTv;
    this.itemLocationTitleTv = itemLocationTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that parent supplies only layout params, then adds the root
   * itself when attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static OrderCheckoutItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_checkout_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched beneath rootView, not on it. rootView is cast to ConstraintLayout only
   * after the fourth lookup succeeds, so another root type throws ClassCastException at that
   * point.
   */
  @NonNull
  public static OrderCheckoutItemLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the failing ID, skipping the return. If
    // item_location_arrow_iv and item_location_title_tv are both missing, only
    // item_location_arrow_iv is reported.
    missingId: {
      id = R.id.item_chk_location_disabled_view;
      View itemChkLocationDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemChkLocationDisabledView == null) {
        break missingId;
      }

      id = R.id.item_location_arrow_iv;
      FdImageView itemLocationArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationArrowIv == null) {
        break missingId;
      }

      id = R.id.item_location_subtitle_tv;
      FdTextView itemLocationSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationSubtitleTv == null) {
        break missingId;
      }

      id = R.id.item_location_title_tv;
      FdTextView itemLocationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationTitleTv == null) {
        break missingId;
      }

      return new OrderCheckoutItemLocationBinding((ConstraintLayout) rootView,
          itemChkLocationDisabledView, itemLocationArrowIv, itemLocationSubtitleTv,
          itemLocationTitleTv);
    }
    // The name has package:type/entry form, for example ending in "id/item_location_title_tv"; an
    // ID unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
