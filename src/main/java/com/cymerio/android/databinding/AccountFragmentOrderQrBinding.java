/*
 * Binds the order QR layout. inflate builds the tree and hands it to bind, which looks up the
 * close button and then the image view. A missing id raises a NullPointerException naming it;
 * otherwise bind expects a CoordinatorLayout root and returns an object holding the three
 * references.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AccountFragmentOrderQrBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton orderQrBigCloseBtn;

  @NonNull
  public final FdImageView orderQrBigIv;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private AccountFragmentOrderQrBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton orderQrBigCloseBtn, @NonNull FdImageView orderQrBigIv) {
    this.rootView = rootView;
    this.orderQrBigCloseBtn = orderQrBigCloseBtn;
    this.orderQrBigIv = orderQrBigIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentOrderQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentOrderQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.account_fragment_order_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentOrderQrBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, so the error can name the missing view.
    int id;
    // If both views are missing, the close button is reported because it is looked up first.
    missingId: {
      id = R.id.order_qr_big_close_btn;
      FloatingActionButton orderQrBigCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderQrBigCloseBtn == null) {
        break missingId;
      }

      id = R.id.order_qr_big_iv;
      FdImageView orderQrBigIv = ViewBindings.findChildViewById(rootView, id);
      if (orderQrBigIv == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast only after both child lookups have
      // succeeded.
      return new AccountFragmentOrderQrBinding((CoordinatorLayout) rootView, orderQrBigCloseBtn,
          orderQrBigIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
