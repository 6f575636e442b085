/*
 * Binds the plf_selectd_filter_clear_all_item layout, a FrameLayout root, to typed fields for its
 * filterSubItemChip, plfCloseAllRoundedView and plfCloseAllTextView children. inflate builds the
 * tree and passes the root to bind, which resolves the three children by ID in that order and
 * returns the holder. The first lookup that returns null stops the search and turns into a
 * NullPointerException naming that ID.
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
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;
import com.google.android.material.chip.Chip;

public final class PlfSelectdFilterClearAllItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip filterSubItemChip;

  @NonNull
  public final RoundedView plfCloseAllRoundedView;

  @NonNull
  public final FdTextView plfCloseAllTextView;

  private PlfSelectdFilterClearAllItemBinding(@NonNull FrameLayout rootView,
      @NonNull Chip filterSubItemChip, @NonNull RoundedView plfCloseAllRoundedView,
      @NonNull FdTextView plfCloseAllTextView) {
    this.rootView = rootView;
    this.filterSubItemChip = filterSubItemChip;
    this.plfCloseAllRoundedView = plfCloseAllRoundedView;
    this.plfCloseAllTextView = plfCloseAllTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfSelectdFilterClearAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfSelectdFilterClearAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params even when not attaching. With attachToParent true
    // the root is added by hand, so parent must be non-null then.
    View root = inflater.inflate(R.layout.plf_selectd_filter_clear_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfSelectdFilterClearAllItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order and the block breaks at the first miss, so only one
    // missing ID is reported even if several are absent.
    missingId: {
      id = R.id.filterSubItemChip;
      Chip filterSubItemChip = ViewBindings.findChildViewById(rootView, id);
      if (filterSubItemChip == null) {
        break missingId;
      }

      id = R.id.plfCloseAllRoundedView;
      RoundedView plfCloseAllRoundedView = ViewBindings.findChildViewById(rootView, id);
      if (plfCloseAllRoundedView == null) {
        break missingId;
      }

      id = R.id.plfCloseAllTextView;
      FdTextView plfCloseAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (plfCloseAllTextView == null) {
        break missingId;
      }

      // All three children were found; the root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new PlfSelectdFilterClearAllItemBinding((FrameLayout) rootView, filterSubItemChip,
          plfCloseAllRoundedView, plfCloseAllTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
