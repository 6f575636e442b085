/*
 * Wraps the RMA details layout, a LinearLayout root holding one required RecyclerView, in typed
 * fields. The root is exposed twice, through getRoot and through rmaDetailsScrollview, and both
 * are the same object. inflate builds the tree detached, optionally adds it to the given parent,
 * then calls bind. bind throws NullPointerException naming rma_products_rv if that view is absent.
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

public final class AccountFragmentRmaDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout rmaDetailsScrollview;

  @NonNull
  public final RecyclerView rmaProductsRv;

  private AccountFragmentRmaDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rmaDetailsScrollview, @NonNull RecyclerView rmaProductsRv) {
    this.rootView = rootView;
    this.rmaDetailsScrollview = rmaDetailsScrollview;
    this.rmaProductsRv = rmaProductsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentRmaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentRmaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached. When attachToParent is true it is added below, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.account_fragment_rma_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentRmaDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned, so a wrong root type raises ClassCastException
      // instead of the missing-view error.
      LinearLayout rmaDetailsScrollview = (LinearLayout) rootView;

      id = R.id.rma_products_rv;
      // This is the only lookup that can fail, so a break here always reports rma_products_rv.
      RecyclerView rmaProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (rmaProductsRv == null) {
        break missingId;
      }

      return new AccountFragmentRmaDetailsBinding((LinearLayout) rootView, rmaDetailsScrollview,
          rmaProductsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
