/*
 * Binds the profile_filter_panel_footer layout, which the grid and mix fragment bindings wrap
 * through their footer field. bind looks up apply_button and header_divider below the root and
 * throws NullPointerException at the first one missing; the LinearLayoutCompat root is also
 * exposed as footerContainer.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;

public final class ProfileFilterPanelFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FdProgressButton applyButton;

  /**
   * The root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayoutCompat footerContainer;

  @NonNull
  public final View headerDivider;

  private ProfileFilterPanelFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FdProgressButton applyButton, @NonNull LinearLayoutCompat footerContainer,
      @NonNull View headerDivider) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.footerContainer = footerContainer;
    this.headerDivider = headerDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterPanelFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterPanelFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the footer's own top view; bind needs that, not the
    // parent.
    View root = inflater.inflate(R.layout.profile_filter_panel_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterPanelFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply_button;
      FdProgressButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only the root's
      // descendants; a root of another type throws ClassCastException.
      LinearLayoutCompat footerContainer = (LinearLayoutCompat) rootView;

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      return new ProfileFilterPanelFooterBinding((LinearLayoutCompat) rootView, applyButton,
          footerContainer, headerDivider);
    }
    // If apply_button is missing, id is R.id.apply_button here and header_divider is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
