/*
 * Wraps the account_return_orders layout, a LinearLayout root with one required RecyclerView.
 * inflate always routes through bind. bind throws a NullPointerException naming return_orders_rv
 * if that child is absent, and otherwise returns a binding that holds both views.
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

public final class AccountReturnOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView returnOrdersRv;

  private AccountReturnOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView returnOrdersRv) {
    this.rootView = rootView;
    this.returnOrdersRv = returnOrdersRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountReturnOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountReturnOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's LinearLayout rather
    // than parent; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.account_return_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountReturnOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.return_orders_rv;
      RecyclerView returnOrdersRv = ViewBindings.findChildViewById(rootView, id);
      if (returnOrdersRv == null) {
        break missingId;
      }

      // With a single lookup, the only failure left once this line is reached is a
      // ClassCastException if rootView is not a LinearLayout.
      return new AccountReturnOrdersBinding((LinearLayout) rootView, returnOrdersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
