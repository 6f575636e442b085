/*
 * Binds the views of the shop_fragment_delivery_estimates layout to typed fields: a LinearLayout
 * root holding containers, a NestedScrollView, location text and image views and an arrow image.
 * Either inflate method inflates the layout and hands its root to bind. bind looks up the eight
 * children one after another by id and creates the binding only if every lookup returns a view.
 * The first id that returns null stops the lookups and is reported in a NullPointerException by
 * its resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class ShopFragmentDeliveryEstimatesBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eddContainer;

  /**
   * A LoadingLayout child found under edd_container_ll, not the root.
   */
  @NonNull
  public final LoadingLayout eddContainerLl;

  @NonNull
  public final ConstraintLayout eddLocationContainer;

  @NonNull
  public final FdTextView eddLocationInfoTv;

  @NonNull
  public final FdImageView eddLocationIv;

  @NonNull
  public final FdTextView eddLocationTv;

  @NonNull
  public final FdImageView ivEddArrow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private ShopFragmentDeliveryEstimatesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eddContainer, @NonNull LoadingLayout eddContainerLl,
      @NonNull ConstraintLayout eddLocationContainer, @NonNull FdTextView eddLocationInfoTv,
      @NonNull FdImageView eddLocationIv, @NonNull FdTextView eddLocationTv,
      @NonNull FdImageView ivEddArrow, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.eddContainer = eddContainer;
    this.eddContainerLl = eddContainerLl;
    this.eddLocationContainer = eddLocationContainer;
    this.eddLocationInfoTv = eddLocationInfoTv;
    this.eddLocationIv = eddLocationIv;
    this.eddLocationTv = eddLocationTv;
    this.ivEddArrow = ivEddArrow;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentDeliveryEstimatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentDeliveryEstimatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate keeps the root as the returned view; with attachToParent true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_delivery_estimates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentDeliveryEstimatesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Eight lookups run in this fixed order; if edd_location_iv and iv_edd_arrow are both
      // missing, the message names edd_location_iv because the block is left at the first null.
      id = R.id.edd_container;
      LinearLayout eddContainer = ViewBindings.findChildViewById(rootView, id);
      if (eddContainer == null) {
        break missingId;
      }

      id = R.id.edd_container_ll;
      LoadingLayout eddContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (eddContainerLl == null) {
        break missingId;
      }

      id = R.id.edd_location_container;
      ConstraintLayout eddLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (eddLocationContainer == null) {
        break missingId;
      }

      id = R.id.edd_location_info_tv;
      FdTextView eddLocationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (eddLocationInfoTv == null) {
        break missingId;
      }

      id = R.id.edd_location_iv;
      FdImageView eddLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (eddLocationIv == null) {
        break missingId;
      }

      id = R.id.edd_location_tv;
      FdTextView eddLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (eddLocationTv == null) {
        break missingId;
      }

      id = R.id.iv_edd_arrow;
      FdImageView ivEddArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEddArrow == null) {
        break missingId;
      }

      // Looked up last, so a missing scroll view is reported only when every earlier child was
      // found.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // All eight references are non-null here, matching the @NonNull constructor parameters, and
      // the root is cast to LinearLayout only at this point.
      return new ShopFragmentDeliveryEstimatesBinding((LinearLayout) rootView, eddContainer,
          eddContainerLl, eddLocationContainer, eddLocationInfoTv, eddLocationIv, eddLocationTv,
          ivEddArrow, nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
