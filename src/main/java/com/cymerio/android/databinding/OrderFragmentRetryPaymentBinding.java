/*
 * Binds the order_fragment_retry_payment layout, whose root is a LoadingLayout with a RecyclerView
 * below it. inflate expands the layout and calls bind. bind finds only the RecyclerView by id, and
 * the loading-layout field is the root itself.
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
import com.cymerio.android.controls.LoadingLayout;

public final class OrderFragmentRetryPaymentBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LoadingLayout retryPaymentLoadingLayout;

  @NonNull
  public final RecyclerView retryRecyclerView;

  private OrderFragmentRetryPaymentBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout retryPaymentLoadingLayout, @NonNull RecyclerView retryRecyclerView) {
    this.rootView = rootView;
    this.retryPaymentLoadingLayout = retryPaymentLoadingLayout;
    this.retryRecyclerView = retryRecyclerView;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentRetryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentRetryPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below so that bind always gets this
    // layout's own root.
    View root = inflater.inflate(R.layout.order_fragment_retry_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentRetryPaymentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the cast root rather than a lookup, so it can never be the missing view; a root
      // that is not a LoadingLayout throws ClassCastException here, before any id is assigned.
      LoadingLayout retryPaymentLoadingLayout = (LoadingLayout) rootView;

      id = R.id.retryRecyclerView;
      RecyclerView retryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (retryRecyclerView == null) {
        break missingId;
      }

      return new OrderFragmentRetryPaymentBinding((LoadingLayout) rootView,
          retryPaymentLoadingLayout, retryRecyclerView);
    }
    // Only reachable from the RecyclerView check, so the message always ends in the
    // retryRecyclerView id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
