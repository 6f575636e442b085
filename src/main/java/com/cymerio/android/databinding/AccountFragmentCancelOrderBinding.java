/*
 * Binds the account_fragment_cancel_order layout: a LinearLayout root holding a RecyclerView and
 * an included bottom bar. The inflate overloads end in bind, which finds each child by id. The
 * bottom bar is wrapped in its own BottomBarViewBinding, so its inner views are reached through
 * bottomBar rather than through fields here.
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

@SuppressWarnings("all")
public final class AccountFragmentCancelOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included layout, built by BottomBarViewBinding.bind from the view found under
   * R.id.bottomBar.
   */
  @NonNull
  public final BottomBarViewBinding bottomBar;

  @NonNull
  public final RecyclerView cancelOrderReasonsListView;

  private AccountFragmentCancelOrderBinding(@NonNull LinearLayout rootView,
      @NonNull BottomBarViewBinding bottomBar,
      @NonNull RecyclerView cancelOrderReasonsListView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cancelOrderReasonsListView = cancelOrderReasonsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentCancelOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBar;
      // Looked up as a plain View, because the included layout's own binding decides the types
      // inside it.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so any exception from the bottom bar's bind stops
      // this method before that step.
      BottomBarViewBinding binding_bottomBar = BottomBarViewBinding.bind(bottomBar);

      id = R.id.cancelOrderReasonsListView;
      RecyclerView cancelOrderReasonsListView = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderReasonsListView == null) {
        break missingId;
      }

      return new AccountFragmentCancelOrderBinding((LinearLayout) rootView, binding_bottomBar,
          cancelOrderReasonsListView);
    }
    // id still holds whichever lookup failed, bottomBar or cancelOrderReasonsListView, and that id
    // is reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
