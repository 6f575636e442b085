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

/**
 * Binding for R.layout.activity_maintenance. A loading layout, a notification switch and a WebView
 * must all be present under a LinearLayout root.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout maintenanceLoadingLayout;

  @NonNull
  public final FdSwitch maintenanceNotificationSw;

  @NonNull
  public final WebView maintenanceWv;

  private ActivityMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout maintenanceLoadingLayout,
      @NonNull FdSwitch maintenanceNotificationSw, @NonNull WebView maintenanceWv) {
    this.rootView = rootView;
    this.maintenanceLoadingLayout = maintenanceLoadingLayout;
    this.maintenanceNotificationSw = maintenanceNotificationSw;
    this.maintenanceWv = maintenanceWv;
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
    // The inflater never attaches, so bind gets the inflated root itself. Attaching is done
    // separately and needs a non-null parent.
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
    // Lookups run in field order, so a missing maintenance_loading_layout is reported before any
    // missing switch or WebView.
    missingId: {
      id = R.id.maintenance_loading_layout;
      LoadingLayout maintenanceLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLoadingLayout == null) {
        break missingId;
      }

      id = R.id.maintenance_notification_sw;
      FdSwitch maintenanceNotificationSw = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceNotificationSw == null) {
        break missingId;
      }

      id = R.id.maintenance_wv;
      WebView maintenanceWv = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceWv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new ActivityMaintenanceBinding((LinearLayout) rootView, maintenanceLoadingLayout,
          maintenanceNotificationSw, maintenanceWv);
    }
    // The error names the failed view by its resource name instead of the bare numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
