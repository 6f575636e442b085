/*
 * Binds the order history list screen's layout to typed fields. Both inflate overloads build the
 * view tree from order_history_fragment_list and pass its root to bind. bind looks up six required
 * children by id and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. A binding therefore exists only when every listed child was found; otherwise bind
 * throws, naming the first missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class OrderHistoryFragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FdTextView ordersEmptyTv;

  @NonNull
  public final RecyclerView ordersRv;

  @NonNull
  public final RecyclerView ordersSearchRv;

  @NonNull
  public final SwipeRefreshLayout ordersSrl;

  @NonNull
  public final Toolbar toolbar;

  private OrderHistoryFragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull FdTextView ordersEmptyTv,
      @NonNull RecyclerView ordersRv, @NonNull RecyclerView ordersSearchRv,
      @NonNull SwipeRefreshLayout ordersSrl, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.ordersEmptyTv = ordersEmptyTv;
    this.ordersRv = ordersRv;
    this.ordersSearchRv = ordersSearchRv;
    this.ordersSrl = ordersSrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it can supply layout params for
    // the root while attaching stays under the check below.
    View root = inflater.inflate(R.layout.order_history_fragment_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryFragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // For example, if loadingLayout and ordersEmptyTv are found but ordersRv is not, the block
    // exits with R.id.ordersRv, and ordersSearchRv, ordersSrl and toolbar are never searched.
    missingId: {
      id = R.id.loadingLayout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ordersEmptyTv;
      FdTextView ordersEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (ordersEmptyTv == null) {
        break missingId;
      }

      id = R.id.ordersRv;
      RecyclerView ordersRv = ViewBindings.findChildViewById(rootView, id);
      if (ordersRv == null) {
        break missingId;
      }

      id = R.id.ordersSearchRv;
      RecyclerView ordersSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (ordersSearchRv == null) {
        break missingId;
      }

      id = R.id.ordersSrl;
      SwipeRefreshLayout ordersSrl = ViewBindings.findChildViewById(rootView, id);
      if (ordersSrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new OrderHistoryFragmentListBinding((ConstraintLayout) rootView, loadingLayout,
          ordersEmptyTv, ordersRv, ordersSearchRv, ordersSrl, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
