/*
 * Inflates or wraps the vouchers_fragment_list layout, whose root is a LoadingLayout. The binding
 * exposes the add button, the empty-list text, the voucher RecyclerView and the
 * SwipeRefreshLayout, plus the root again as loadingLayout. bind looks up four children by id in a
 * fixed order. It reuses the root itself for loadingLayout. It then either builds the instance or
 * throws with the first id it could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class VouchersFragmentListBinding implements ViewBinding {
  /**
   * Same object as the public loadingLayout field; getRoot returns it typed as LoadingLayout.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FloatingActionButton addFabButton;

  /**
   * Not a separate child: bind fills this with the root view itself.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FdTextView noVouchersTextView;

  @NonNull
  public final RecyclerView vouchersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout vouchersSrl;

  private VouchersFragmentListBinding(@NonNull LoadingLayout rootView,
      @NonNull FloatingActionButton addFabButton, @NonNull LoadingLayout loadingLayout,
      @NonNull FdTextView noVouchersTextView, @NonNull RecyclerView vouchersRecyclerView,
      @NonNull SwipeRefreshLayout vouchersSrl) {
    this.rootView = rootView;
    this.addFabButton = addFabButton;
    this.loadingLayout = loadingLayout;
    this.noVouchersTextView = noVouchersTextView;
    this.vouchersRecyclerView = vouchersRecyclerView;
    this.vouchersSrl = vouchersSrl;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VouchersFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VouchersFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the inflater is told not to
    // attach it.
    View root = inflater.inflate(R.layout.vouchers_fragment_list, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VouchersFragmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Every failed lookup breaks to the throw with id naming that view; with several missing, the
    // earliest in this order is the one reported, starting with addFabButton.
    missingId: {
      id = R.id.addFabButton;
      FloatingActionButton addFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addFabButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no id is recorded for it; a root that is not
      // a LoadingLayout throws ClassCastException here, after addFabButton is found but before the
      // other lookups.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.noVouchersTextView;
      FdTextView noVouchersTextView = ViewBindings.findChildViewById(rootView, id);
      if (noVouchersTextView == null) {
        break missingId;
      }

      id = R.id.vouchersRecyclerView;
      RecyclerView vouchersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vouchersRecyclerView == null) {
        break missingId;
      }

      id = R.id.vouchersSrl;
      // The declared type casts the lookup result on assignment, so a view of another class under
      // this id throws ClassCastException.
      SwipeRefreshLayout vouchersSrl = ViewBindings.findChildViewById(rootView, id);
      if (vouchersSrl == null) {
        break missingId;
      }

      // Casts the root a second time; rootView and loadingLayout end up holding the same
      // reference.
      return new VouchersFragmentListBinding((LoadingLayout) rootView, addFabButton, loadingLayout,
          noVouchersTextView, vouchersRecyclerView, vouchersSrl);
    }
    // Turns the recorded id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
