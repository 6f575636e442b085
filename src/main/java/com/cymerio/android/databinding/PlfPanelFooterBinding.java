/*
 * Binds the plf_panel_footer layout, whose root is a LinearLayoutCompat, to typed references for
 * its applyButton and headerDivider children. Both inflate overloads inflate the layout without
 * attaching it and then pass the root to bind. bind looks up each required child by id and builds
 * the holder. Callers reach the views through the public final fields and the root through
 * getRoot.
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

public final class PlfPanelFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FdProgressButton applyButton;

  @NonNull
  public final View headerDivider;

  private PlfPanelFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FdProgressButton applyButton, @NonNull View headerDivider) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.headerDivider = headerDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.plf_panel_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break out of the labeled block it names
      // the first child that was not found.
      id = R.id.applyButton;
      FdProgressButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      return new PlfPanelFooterBinding((LinearLayoutCompat) rootView, applyButton, headerDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
