/*
 * Binds the activity_apple_sign_in layout: a LinearLayout root with a swipe-refresh layout, close
 * and more image buttons, a title text view and a WebView. inflate produces the tree, and bind
 * resolves the five children in declaration order. bind returns a holder only when every child is
 * present. A missing child stops the lookups at that point and raises a NullPointerException
 * naming its resource, so callers can rely on every public field being non-null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ActivityAppleSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout asRefreshSr;

  @NonNull
  public final ImageButton asWebCloseBtn;

  @NonNull
  public final ImageButton asWebMoreBtn;

  @NonNull
  public final FdTextView asWebTitleTv;

  @NonNull
  public final WebView asWebWebView;

  private ActivityAppleSignInBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout asRefreshSr, @NonNull ImageButton asWebCloseBtn,
      @NonNull ImageButton asWebMoreBtn, @NonNull FdTextView asWebTitleTv,
      @NonNull WebView asWebWebView) {
    this.rootView = rootView;
    this.asRefreshSr = asRefreshSr;
    this.asWebCloseBtn = asWebCloseBtn;
    this.asWebMoreBtn = asWebMoreBtn;
    this.asWebTitleTv = asWebTitleTv;
    this.asWebWebView = asWebWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached whatever attachToParent says, so parent, if given, only shapes
    // the root's layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_apple_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppleSignInBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides what is reported. If both asWebMoreBtn and asWebWebView are absent, the
    // break happens at asWebMoreBtn, so only that ID appears in the message.
    missingId: {
      id = R.id.asRefreshSr;
      SwipeRefreshLayout asRefreshSr = ViewBindings.findChildViewById(rootView, id);
      if (asRefreshSr == null) {
        break missingId;
      }

      id = R.id.asWebCloseBtn;
      ImageButton asWebCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (asWebCloseBtn == null) {
        break missingId;
      }

      id = R.id.asWebMoreBtn;
      ImageButton asWebMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (asWebMoreBtn == null) {
        break missingId;
      }

      id = R.id.asWebTitleTv;
      FdTextView asWebTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (asWebTitleTv == null) {
        break missingId;
      }

      id = R.id.asWebWebView;
      WebView asWebWebView = ViewBindings.findChildViewById(rootView, id);
      if (asWebWebView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAppleSignInBinding((LinearLayout) rootView, asRefreshSr, asWebCloseBtn,
          asWebMoreBtn, asWebTitleTv, asWebWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
