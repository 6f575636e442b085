/*
 * Binds the refund layout, a LinearLayout root with one required container child. bind looks that
 * container up and throws a NullPointerException naming its id when it is absent; otherwise it
 * wraps the root and the container in a new binding.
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

public final class AccountFragmentRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout refundListContainer;

  private AccountFragmentRefundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refundListContainer) {
    this.rootView = rootView;
    this.refundListContainer = refundListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; addView attaches it when
    // asked and fails on a null parent.
    View root = inflater.inflate(R.layout.account_fragment_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentRefundBinding bind(@NonNull View rootView) {
    // With a single required view, the check and the error are written in place, so no labelled
    // block is needed to share an error path.
    int id = R.id.refund_list_container;
    LinearLayout refundListContainer = ViewBindings.findChildViewById(rootView, id);
    if (refundListContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the container is found; a root that is not a LinearLayout then
    // throws ClassCastException.
    return new AccountFragmentRefundBinding((LinearLayout) rootView, refundListContainer);
  }
}
