/*
 * Binds the plf_fragment_slider layout, whose root is a ConstraintLayout, to a plain disabled
 * View, nested footer and header bindings, two FdTextView range labels and an FdRangeSeekBar.
 * inflate builds the tree and passes it to bind. bind looks up the six children in a fixed order,
 * wraps the footer and header views in their own bindings, and throws NullPointerException naming
 * the first id that is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdRangeSeekBar;
import com.cymerio.android.controls.FdTextView;

public final class PlfFragmentSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, because the lookup below does not narrow it to a subclass;
   * any view type under disabled_view satisfies it.
   */
  @NonNull
  public final View disabledView;

  @NonNull
  public final PlfPanelFooterBinding footer;

  @NonNull
  public final FdTextView fplRangeMaxTv;

  @NonNull
  public final FdTextView fplRangeMinTv;

  @NonNull
  public final FdRangeSeekBar fplSeekbar;

  @NonNull
  public final PlfPanelHeaderBinding header;

  private PlfFragmentSliderBinding(@NonNull ConstraintLayout rootView, @NonNull View disabledView,
      @NonNull PlfPanelFooterBinding footer, @NonNull FdTextView fplRangeMaxTv,
      @NonNull FdTextView fplRangeMinTv, @NonNull FdRangeSeekBar fplSeekbar,
      @NonNull PlfPanelHeaderBinding header) {
    this.rootView = rootView;
    this.disabledView = disabledView;
    this.footer = footer;
    this.fplRangeMaxTv = fplRangeMaxTv;
    this.fplRangeMinTv = fplRangeMinTv;
    this.fplSeekbar = fplSeekbar;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfFragmentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.plf_fragment_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfFragmentSliderBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      // The disabled_view lookup runs first, so its absence is reported before any other missing
      // child.
      id = R.id.disabled_view;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer view is replaced here by its nested binding, which is what the footer field
      // stores.
      PlfPanelFooterBinding binding_footer = PlfPanelFooterBinding.bind(footer);

      id = R.id.fplRangeMaxTv;
      FdTextView fplRangeMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (fplRangeMaxTv == null) {
        break missingId;
      }

      id = R.id.fplRangeMinTv;
      FdTextView fplRangeMinTv = ViewBindings.findChildViewById(rootView, id);
      if (fplRangeMinTv == null) {
        break missingId;
      }

      id = R.id.fplSeekbar;
      // The seek bar is found through the same child lookup, so it must be a descendant of the
      // root, not the root itself.
      FdRangeSeekBar fplSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fplSeekbar == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      PlfPanelHeaderBinding binding_header = PlfPanelHeaderBinding.bind(header);

      // The ConstraintLayout cast fails with ClassCastException if the layout root has another
      // type.
      return new PlfFragmentSliderBinding((ConstraintLayout) rootView, disabledView,
          binding_footer, fplRangeMaxTv, fplRangeMinTv, fplSeekbar, binding_header);
    }
    // id still holds the last id assigned before the break; for example, if the footer is found
    // but fplRangeMaxTv is not, the message names fplRangeMaxTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
