/*
 * Binds the account_fragment_order_history_details layout, rooted at a LoadingLayout, to a
 * reference for one LinearLayout child plus the root. inflate builds the view tree and hands it to
 * bind, which throws a NullPointerException naming the ID if that child is absent.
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
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentOrderHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LinearLayout orderDetailsDynamicContainer;

  /**
   * Same object as rootView: bind fills both by casting the view it was given.
   */
  @NonNull
  public final LoadingLayout orderLl;

  private AccountFragmentOrderHistoryDetailsBinding(@NonNull LoadingLayout rootView,
      @NonNull LinearLayout orderDetailsDynamicContainer, @NonNull LoadingLayout orderLl) {
    this.rootView = rootView;
    this.orderDetailsDynamicContainer = orderDetailsDynamicContainer;
    this.orderLl = orderLl;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attaching, if asked for, is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_fragment_order_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentOrderHistoryDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.orderDetailsDynamicContainer;
      LinearLayout orderDetailsDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsDynamicContainer == null) {
        break missingId;
      }

      // The root is never looked up by ID, only cast, so a root of another class throws
      // ClassCastException here rather than the missing-view exception below.
      LoadingLayout orderLl = (LoadingLayout) rootView;

      return new AccountFragmentOrderHistoryDetailsBinding((LoadingLayout) rootView,
          orderDetailsDynamicContainer, orderLl);
    }
    // Only reached after the single lookup breaks, so the name is always that of
    // orderDetailsDynamicContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
