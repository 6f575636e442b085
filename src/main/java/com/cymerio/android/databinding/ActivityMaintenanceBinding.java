/*
 * Binds the activity_maintenance layout, a LinearLayout root with a loading layout, a switch and a
 * WebView, all three required. Both inflate overloads end in bind. bind resolves the three
 * children and either returns the holder or throws a NullPointerException carrying the missing
 * child's resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.LoadingLayout;

public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FdSwitch wPushMsgsSwitch;

  @NonNull
  public final WebView webView;

  private ActivityMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout loadingLayout,
      @NonNull FdSwitch wPushMsgsSwitch, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.wPushMsgsSwitch = wPushMsgsSwitch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so a missing loading_layout is reported before any
    // missing switch or WebView.
    missingId: {
      // Here loading_layout is a descendant of the root, found by lookup rather than taken from
      // the root itself.
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.w_push_msgs_switch;
      FdSwitch wPushMsgsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wPushMsgsSwitch == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityMaintenanceBinding((LinearLayout) rootView, loadingLayout,
          wPushMsgsSwitch, webView);
    }
    // id still holds whichever of the three IDs failed, for example R.id.web_view when only the
    // WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
