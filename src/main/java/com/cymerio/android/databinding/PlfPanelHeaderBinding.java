/*
 * Gives typed access to the views of plf_panel_header: nine children located by id under a
 * ConstraintLayout root, plus topContainer, which is the root itself. The inflate overloads
 * inflate the layout unattached, add it to the given parent if asked, then delegate to bind. bind
 * resolves the children one by one in declared order and stops at the first absent id. A layout
 * change that drops or renames any of these ids therefore makes binding fail at runtime instead of
 * leaving a null field.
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

public final class PlfPanelHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor. The binding does no later
   * lookups, so views swapped into the tree after binding are not reflected here.
   */
  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdTextView filterNameTextView;

  @NonNull
  public final LinearProgressIndicator filterSyncProgressIndicator;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final FdEditText queryEditText;

  @NonNull
  public final FdTextView queryTextView;

  @NonNull
  public final FdTextView resetTextView;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * Same object as the root returned by getRoot, exposed under its layout id.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  private PlfPanelHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull AppCompatImageView closeHandle,
      @NonNull FdTextView filterNameTextView,
      @NonNull LinearProgressIndicator filterSyncProgressIndicator,
      @NonNull View headerDivider, @NonNull FdEditText queryEditText,
      @NonNull FdTextView queryTextView, @NonNull FdTextView resetTextView,
      @NonNull FrameLayout searchContainer, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.closeHandle = closeHandle;
    this.filterNameTextView = filterNameTextView;
    this.filterSyncProgressIndicator = filterSyncProgressIndicator;
    this.headerDivider = headerDivider;
    this.queryEditText = queryEditText;
    this.queryTextView = queryTextView;
    this.resetTextView = resetTextView;
    this.searchContainer = searchContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params from the
    // parent without adding the view to it.
    View root = inflater.inflate(R.layout.plf_panel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. A break skips the constructor
    // call and falls through to the exception below, with id left at the failing lookup.
    missingId: {
      // Example: if backImageView and closeHandle are found but filterNameTextView is not, id
      // equals R.id.filterNameTextView at the break and the six lookups after it are skipped.
      id = R.id.backImageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.closeHandle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.filterNameTextView;
      FdTextView filterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterNameTextView == null) {
        break missingId;
      }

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

      id = R.id.queryEditText;
      FdEditText queryEditText = ViewBindings.findChildViewById(rootView, id);
      if (queryEditText == null) {
        break missingId;
      }

      id = R.id.queryTextView;
      FdTextView queryTextView = ViewBindings.findChildViewById(rootView, id);
      if (queryTextView == null) {
        break missingId;
      }

      id = R.id.resetTextView;
      FdTextView resetTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetTextView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // topContainer needs no lookup. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the missing-id exception.
      ConstraintLayout topContainer = (ConstraintLayout) rootView;

      return new PlfPanelHeaderBinding((ConstraintLayout) rootView, backImageView, closeHandle,
          filterNameTextView, filterSyncProgressIndicator, headerDivider, queryEditText,
          queryTextView, resetTextView, searchContainer, topContainer);
    }
    // getResourceName gives the full package:type/name form of the id, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
