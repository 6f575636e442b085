/*
 * Binds the plf_selectd_filter_item layout, a FrameLayout root, to typed fields for a chip, a
 * close image, a name text view and a rounded view. inflate builds the tree and passes the root to
 * bind, which looks up the four children by ID in declaration order. It returns the holder only if
 * all are found; otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;
import com.google.android.material.chip.Chip;

public final class PlfSelectdFilterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip filterSubItemChip;

  @NonNull
  public final FdImageView plfSelectedFilterCloseImageView;

  @NonNull
  public final FdTextView plfSelectedFilterNameTextView;

  @NonNull
  public final RoundedView plfSelectedFilterRoundedView;

  private PlfSelectdFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull Chip filterSubItemChip, @NonNull FdImageView plfSelectedFilterCloseImageView,
      @NonNull FdTextView plfSelectedFilterNameTextView,
      @NonNull RoundedView plfSelectedFilterRoundedView) {
    this.rootView = rootView;
    this.filterSubItemChip = filterSubItemChip;
    this.plfSelectedFilterCloseImageView = plfSelectedFilterCloseImageView;
    this.plfSelectedFilterNameTextView = plfSelectedFilterNameTextView;
    this.plfSelectedFilterRoundedView = plfSelectedFilterRoundedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfSelectdFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfSelectdFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the layout's root with parent-based layout params.
    // The branch below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.plf_selectd_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfSelectdFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Tracing a miss: if the chip and close image are found but plfSelectedFilterNameTextView is
    // absent, id is R.id.plfSelectedFilterNameTextView at the break. plfSelectedFilterRoundedView
    // is then never searched, and the message names the text view.
    missingId: {
      id = R.id.filterSubItemChip;
      Chip filterSubItemChip = ViewBindings.findChildViewById(rootView, id);
      if (filterSubItemChip == null) {
        break missingId;
      }

      id = R.id.plfSelectedFilterCloseImageView;
      FdImageView plfSelectedFilterCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (plfSelectedFilterCloseImageView == null) {
        break missingId;
      }

      id = R.id.plfSelectedFilterNameTextView;
      FdTextView plfSelectedFilterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (plfSelectedFilterNameTextView == null) {
        break missingId;
      }

      id = R.id.plfSelectedFilterRoundedView;
      RoundedView plfSelectedFilterRoundedView = ViewBindings.findChildViewById(rootView, id);
      if (plfSelectedFilterRoundedView == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new PlfSelectdFilterItemBinding((FrameLayout) rootView, filterSubItemChip,
          plfSelectedFilterCloseImageView, plfSelectedFilterNameTextView,
          plfSelectedFilterRoundedView);
    }
    // getResourceName converts the int ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
