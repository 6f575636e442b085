/*
 * Gathers a full-screen web page view into one object: a FrameLayout root holding back and close
 * floating buttons, a swipe-to-refresh layout and a WebView. Both inflate overloads build the tree
 * from R.layout.genius_app_fragment and pass it to bind, which requires all four views by ID
 * before building the instance.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class GeniusAppFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton geniusAppBackButton;

  @NonNull
  public final FloatingActionButton geniusAppCloseButton;

  @NonNull
  public final SwipeRefreshLayout geniusAppSwipeRefreshLayout;

  /**
   * Only the reference is bound. Nothing here loads a page or changes WebView settings, so that is
   * left to the caller.
   */
  @NonNull
  public final WebView geniusAppWebView;

  private GeniusAppFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton geniusAppBackButton,
      @NonNull FloatingActionButton geniusAppCloseButton,
      @NonNull SwipeRefreshLayout geniusAppSwipeRefreshLayout, @NonNull WebView geniusAppWebView) {
    this.rootView = rootView;
    this.geniusAppBackButton = geniusAppBackButton;
    this.geniusAppCloseButton = geniusAppCloseButton;
    this.geniusAppSwipeRefreshLayout = geniusAppSwipeRefreshLayout;
    this.geniusAppWebView = geniusAppWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeniusAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeniusAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent set to true needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.genius_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeniusAppFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run back button, close button, refresh layout, then web view. The first null
    // result skips the rest, and id keeps that view's ID for the error message.
    missingId: {
      id = R.id.genius_app_back_button;
      FloatingActionButton geniusAppBackButton = ViewBindings.findChildViewById(rootView, id);
      if (geniusAppBackButton == null) {
        break missingId;
      }

      id = R.id.genius_app_close_button;
      FloatingActionButton geniusAppCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (geniusAppCloseButton == null) {
        break missingId;
      }

      id = R.id.genius_app_swipe_refresh_layout;
      SwipeRefreshLayout geniusAppSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (geniusAppSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.genius_app_web_view;
      WebView geniusAppWebView = ViewBindings.findChildViewById(rootView, id);
      if (geniusAppWebView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root and runs only once all four children are found.
      return new GeniusAppFragmentBinding((FrameLayout) rootView, geniusAppBackButton,
          geniusAppCloseButton, geniusAppSwipeRefreshLayout, geniusAppWebView);
    }
    // For a missing web view, for example, the message ends in the package name followed by
    // :id/genius_app_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
