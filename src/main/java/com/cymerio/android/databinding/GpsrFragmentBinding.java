/*
 * Binds a FrameLayout root to its two required children, a swipe-refresh layout and a web view.
 * Either inflate overload inflates the layout detached and passes it to bind. bind looks up the
 * swipe-refresh layout first and then the web view, and throws a NullPointerException naming the
 * first missing one. The root is exposed only through getRoot().
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class GpsrFragmentBinding implements ViewBinding {
  /**
   * The root is cast to FrameLayout in bind, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout gpsrSwipeRefreshLayout;

  @NonNull
  public final WebView gpsrWebView;

  private GpsrFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout gpsrSwipeRefreshLayout, @NonNull WebView gpsrWebView) {
    this.rootView = rootView;
    this.gpsrSwipeRefreshLayout = gpsrSwipeRefreshLayout;
    this.gpsrWebView = gpsrWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsrFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params are built and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and the parent is used only for layout params. addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gpsr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsrFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to missingId when its view is absent, reporting the last tried ID.
    int id;
    missingId: {
      // Example: if the swipe-refresh layout is absent, the exception names
      // R.id.gpsrSwipeRefreshLayout, and the web view is never searched.
      id = R.id.gpsrSwipeRefreshLayout;
      SwipeRefreshLayout gpsrSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsrSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.gpsrWebView;
      WebView gpsrWebView = ViewBindings.findChildViewById(rootView, id);
      if (gpsrWebView == null) {
        break missingId;
      }

      return new GpsrFragmentBinding((FrameLayout) rootView, gpsrSwipeRefreshLayout, gpsrWebView);
    }
    // getResourceName gives the full name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
