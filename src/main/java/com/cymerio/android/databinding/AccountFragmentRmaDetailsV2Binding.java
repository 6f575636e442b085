/*
 * Wraps the second RMA details layout, rooted at a LoadingLayout, in typed fields. It exposes the
 * root both through getRoot and as rmaDetailsLl, plus one required RecyclerView. inflate creates
 * the tree without attaching it, adds it to the parent only when asked, and passes it to bind.
 * bind either returns a fully populated binding or throws NullPointerException naming
 * rma_products_rv.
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

public final class AccountFragmentRmaDetailsV2Binding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Refers to the root itself, not to a child, so it is always the same object getRoot returns.
   */
  @NonNull
  public final LoadingLayout rmaDetailsLl;

  @NonNull
  public final RecyclerView rmaProductsRv;

  private AccountFragmentRmaDetailsV2Binding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout rmaDetailsLl, @NonNull RecyclerView rmaProductsRv) {
    this.rootView = rootView;
    this.rmaDetailsLl = rmaDetailsLl;
    this.rmaProductsRv = rmaProductsRv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentRmaDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentRmaDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. The explicit addView below does that, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.account_fragment_rma_details_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentRmaDetailsV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the inflated root is not a LoadingLayout, this throws ClassCastException before any id
      // lookup.
      LoadingLayout rmaDetailsLl = (LoadingLayout) rootView;

      id = R.id.rma_products_rv;
      // A missing or null result breaks to the shared error path, with id still set to
      // R.id.rma_products_rv for the message.
      RecyclerView rmaProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (rmaProductsRv == null) {
        break missingId;
      }

      return new AccountFragmentRmaDetailsV2Binding((LoadingLayout) rootView, rmaDetailsLl,
          rmaProductsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
