/*
 * Binds the profile_filter_panel_header layout, whose ConstraintLayout root carries a back image,
 * a filter name text, a sync progress indicator, a divider, a query field and a search container.
 * The grid and mix fragment bindings call bind on their header view, so a panel missing one of
 * these six children fails here with a message naming that child. inflate builds the tree and bind
 * resolves each ID below the root in field order, also exposing the root as topContainer.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProfileFilterPanelHeaderBinding implements ViewBinding {
  /**
   * Same object as topContainer; bind casts its argument for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final FdTextView filterNameTextView;

  @NonNull
  public final LinearProgressIndicator filterSyncProgressIndicator;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final FdEditText queryEditText;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * The root itself, not a child: findChildViewById never matches the view it is given, so bind
   * casts instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  private ProfileFilterPanelHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull FdTextView filterNameTextView,
      @NonNull LinearProgressIndicator filterSyncProgressIndicator,
      @NonNull View headerDivider, @NonNull FdEditText queryEditText,
      @NonNull FrameLayout searchContainer, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.filterNameTextView = filterNameTextView;
    this.filterSyncProgressIndicator = filterSyncProgressIndicator;
    this.headerDivider = headerDivider;
    this.queryEditText = queryEditText;
    this.searchContainer = searchContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterPanelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater applies no layout params from the root element's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterPanelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this header's top view, which bind must receive;
    // attaching to parent, when asked, is done afterwards with addView.
    View root = inflater.inflate(R.layout.profile_filter_panel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterPanelHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id still names the view that failed; with both
    // header_divider and search_container absent, the block is left at header_divider and
    // search_container is never searched for.
    missingId: {
      id = R.id.back_image_view;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.filter_name_text_view;
      FdTextView filterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterNameTextView == null) {
        break missingId;
      }

      id = R.id.filter_sync_progress_indicator;
      LinearProgressIndicator filterSyncProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterSyncProgressIndicator == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.query_edit_text;
      FdEditText queryEditText = ViewBindings.findChildViewById(rootView, id);
      if (queryEditText == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // This cast comes after all six lookups, so a missing child is reported before a wrong root
      // type could throw ClassCastException.
      ConstraintLayout topContainer = (ConstraintLayout) rootView;

      return new ProfileFilterPanelHeaderBinding((ConstraintLayout) rootView, backImageView,
          filterNameTextView, filterSyncProgressIndicator, headerDivider, queryEditText,
          searchContainer, topContainer);
    }
    // id names the lookup that failed, for example "Missing required view with ID:
    // com.cymerio.android:id/query_edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
