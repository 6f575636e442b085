/*
 * Binds plf_panel_separator: filterSyncProgressIndicator and headerDivider are found by id beneath
 * a LinearLayoutCompat root, and topContainer is the root itself. inflate inflates the layout
 * unattached, attaches it on request, and delegates to bind. bind looks the two children up in
 * order and throws on the first one missing, naming it.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PlfPanelSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearProgressIndicator filterSyncProgressIndicator;

  @NonNull
  public final View headerDivider;

  /**
   * Same instance as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat topContainer;

  private PlfPanelSeparatorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearProgressIndicator filterSyncProgressIndicator,
      @NonNull View headerDivider, @NonNull LinearLayoutCompat topContainer) {
    this.rootView = rootView;
    this.filterSyncProgressIndicator = filterSyncProgressIndicator;
    this.headerDivider = headerDivider;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plf_panel_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress indicator is checked first, so when both ids are absent the message names
      // filterSyncProgressIndicator.
      id = R.id.filterSyncProgressIndicator;
      LinearProgressIndicator filterSyncProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterSyncProgressIndicator == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // topContainer needs no lookup. This cast, like the one passed to the constructor, throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat topContainer = (LinearLayoutCompat) rootView;

      return new PlfPanelSeparatorBinding((LinearLayoutCompat) rootView,
          filterSyncProgressIndicator, headerDivider, topContainer);
    }
    // Reached only by a break, with id holding the failed lookup's id. getResourceName turns it
    // into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
