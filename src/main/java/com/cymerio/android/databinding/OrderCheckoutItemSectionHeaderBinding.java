/*
 * Wraps the order_checkout_item_section_header layout, a LinearLayout root with a ProgressBar and
 * a title FdTextView, in typed fields. bind resolves the progress bar first and the title second,
 * and constructs the binding only when both exist. Otherwise it throws a NullPointerException with
 * the resource name of the first one missing.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar sectionSyncingPb;

  @NonNull
  public final FdTextView sectionTitleTv;

  private OrderCheckoutItemSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar sectionSyncingPb, @NonNull FdTextView sectionTitleTv) {
    this.rootView = rootView;
    this.sectionSyncingPb = sectionSyncingPb;
    this.sectionTitleTv = sectionTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the header root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view the header root instead of the parent;
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.order_checkout_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemSectionHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // If both children are absent, only section_syncing_pb is reported, because it is tried
      // first.
      id = R.id.section_syncing_pb;
      ProgressBar sectionSyncingPb = ViewBindings.findChildViewById(rootView, id);
      if (sectionSyncingPb == null) {
        break missingId;
      }

      id = R.id.section_title_tv;
      FdTextView sectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new OrderCheckoutItemSectionHeaderBinding((LinearLayout) rootView, sectionSyncingPb,
          sectionTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
