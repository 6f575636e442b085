/*
 * Binds the account_fragment_return_products layout, a LinearLayout root with one RecyclerView, so
 * callers get the list without a manual lookup. inflate loads the layout and passes the root to
 * bind, which finds the RecyclerView by ID and throws, naming it, if it is absent.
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

public final class AccountFragmentReturnProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView returnProductsRv;

  private AccountFragmentReturnProductsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView returnProductsRv) {
    this.rootView = rootView;
    this.returnProductsRv = returnProductsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentReturnProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_return_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentReturnProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.returnProducts_rv;
      RecyclerView returnProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductsRv == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new AccountFragmentReturnProductsBinding((LinearLayout) rootView, returnProductsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
