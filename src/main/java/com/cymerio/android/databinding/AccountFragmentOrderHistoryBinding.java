/*
 * Binds the account_fragment_order_history layout, rooted at a LoadingLayout, to typed references
 * for a text view, a RecyclerView and the root itself. The inflate overloads feed bind, which
 * builds the binding only when both child IDs resolve and otherwise throws a NullPointerException
 * naming the missing one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FdTextView orderEmptyTv;

  /**
   * Filled from the root view by cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LoadingLayout orderLl;

  @NonNull
  public final RecyclerView orderRv;

  private AccountFragmentOrderHistoryBinding(@NonNull LoadingLayout rootView,
      @NonNull FdTextView orderEmptyTv, @NonNull LoadingLayout orderLl,
      @NonNull RecyclerView orderRv) {
    this.rootView = rootView;
    this.orderEmptyTv = orderEmptyTv;
    this.orderLl = orderLl;
    this.orderRv = orderRv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; parent, when
    // given, only supplies layout params, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentOrderHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.orderEmptyTv;
      FdTextView orderEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (orderEmptyTv == null) {
        break missingId;
      }

      // A root that is not a LoadingLayout throws ClassCastException here, after orderEmptyTv was
      // found but before orderRv is looked up.
      LoadingLayout orderLl = (LoadingLayout) rootView;

      id = R.id.orderRv;
      RecyclerView orderRv = ViewBindings.findChildViewById(rootView, id);
      if (orderRv == null) {
        break missingId;
      }

      return new AccountFragmentOrderHistoryBinding((LoadingLayout) rootView, orderEmptyTv, orderLl,
          orderRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
