/*
 * Binds the views of the shop_fragment_deliery_intervals layout: a LinearLayout root with an
 * included bottom bar, an info FdTextView and a RecyclerView. Inflating passes the root to bind,
 * which finds each child by id in order. The bottom bar view is wrapped in its own
 * BottomBarViewBinding before the remaining lookups run. A missing view ends the lookups and
 * throws with that view's id name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopFragmentDelieryIntervalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the bottom_bar_container view, not the view itself.
   */
  @NonNull
  public final BottomBarViewBinding bottomBarContainer;

  @NonNull
  public final FdTextView deliveryIntervalsInfoTv;

  @NonNull
  public final RecyclerView deliveryIntervalsRv;

  private ShopFragmentDelieryIntervalsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomBarViewBinding bottomBarContainer,
      @NonNull FdTextView deliveryIntervalsInfoTv, @NonNull RecyclerView deliveryIntervalsRv) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.deliveryIntervalsInfoTv = deliveryIntervalsInfoTv;
    this.deliveryIntervalsRv = deliveryIntervalsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentDelieryIntervalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentDelieryIntervalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_deliery_intervals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentDelieryIntervalsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bottom_bar_container;
      // Found as a plain View because its typed handling is left to BottomBarViewBinding.bind.
      View bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }
      // Runs before the info text and list are looked up, so anything this call throws comes
      // before a missing later view could be reported.
      BottomBarViewBinding binding_bottomBarContainer = BottomBarViewBinding.bind(bottomBarContainer);

      id = R.id.delivery_intervals_info_tv;
      FdTextView deliveryIntervalsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIntervalsInfoTv == null) {
        break missingId;
      }

      id = R.id.delivery_intervals_rv;
      RecyclerView deliveryIntervalsRv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIntervalsRv == null) {
        break missingId;
      }

      return new ShopFragmentDelieryIntervalsBinding((LinearLayout) rootView,
          binding_bottomBarContainer, deliveryIntervalsInfoTv, deliveryIntervalsRv);
    }
    // id is the last one assigned before the break, e.g. R.id.delivery_intervals_rv when only the
    // list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
