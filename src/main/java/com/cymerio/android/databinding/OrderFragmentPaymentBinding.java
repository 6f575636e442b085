/*
 * Binds the order_fragment_payment layout under a LinearLayout root. A LoadingLayout and a WebView
 * must be present, while three image buttons may be absent. inflate expands the layout and
 * delegates to bind. bind throws a NullPointerException naming the first required id it cannot
 * find; a missing button only leaves its field null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;

public final class OrderFragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout paymentLl;

  /**
   * Nullable: bind stores whatever the lookup returns, so callers must check each button field for
   * null before use.
   */
  @Nullable
  public final ImageButton paymentNextBtn;

  @Nullable
  public final ImageButton paymentPrevBtn;

  @Nullable
  public final ImageButton paymentRefreshBtn;

  @NonNull
  public final WebView paymentWebview;

  private OrderFragmentPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout paymentLl, @Nullable ImageButton paymentNextBtn,
      @Nullable ImageButton paymentPrevBtn, @Nullable ImageButton paymentRefreshBtn,
      @NonNull WebView paymentWebview) {
    this.rootView = rootView;
    this.paymentLl = paymentLl;
    this.paymentNextBtn = paymentNextBtn;
    this.paymentPrevBtn = paymentPrevBtn;
    this.paymentRefreshBtn = paymentRefreshBtn;
    this.paymentWebview = paymentWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving attachment to the next step keeps the inflated root, not parent, as the view that
    // gets bound.
    View root = inflater.inflate(R.layout.order_fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentPaymentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.payment_ll;
      LoadingLayout paymentLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentLl == null) {
        break missingId;
      }

      // The three button lookups overwrite id with no null check and no break, and id is set to
      // payment_webview before the only later check can fail.
      id = R.id.payment_next_btn;
      ImageButton paymentNextBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.payment_prev_btn;
      ImageButton paymentPrevBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.payment_refresh_btn;
      ImageButton paymentRefreshBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.payment_webview;
      // With the loading layout present but no buttons and no web view, the error names
      // payment_webview, never a button id.
      WebView paymentWebview = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebview == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root type throws ClassCastException.
      return new OrderFragmentPaymentBinding((LinearLayout) rootView, paymentLl, paymentNextBtn,
          paymentPrevBtn, paymentRefreshBtn, paymentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
