/*
 * Binds the warranties section header of the order details, a LinearLayout holding one title text
 * view. inflate builds it, and bind looks up that single view by id and throws with its resource
 * name if it is absent.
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

public final class AccountItemOrderDetailsWarrantiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding exposes; any other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final FdTextView orderDetailsSectionTitleTv;

  private AccountItemOrderDetailsWarrantiesBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView orderDetailsSectionTitleTv) {
    this.rootView = rootView;
    this.orderDetailsSectionTitleTv = orderDetailsSectionTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOrderDetailsWarrantiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOrderDetailsWarrantiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead, so bind gets the header's own root;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.account_item_order_details_warranties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOrderDetailsWarrantiesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.order_details_section_title_tv;
      FdTextView orderDetailsSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsSectionTitleTv == null) {
        break missingId;
      }

      return new AccountItemOrderDetailsWarrantiesBinding((LinearLayout) rootView,
          orderDetailsSectionTitleTv);
    }
    // With a single lookup, id can only hold order_details_section_title_tv when this line runs,
    // so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
