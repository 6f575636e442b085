/*
 * Binds shop_fragment_fpl_ext_seek_bar, a LinearLayout root with a range seek bar and two text
 * views for the range limits. inflate builds the tree and calls bind. bind looks up all three
 * children by id and constructs the binding only if every lookup succeeds; otherwise it throws,
 * naming the first id that could not be found.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdRangeSeekBar;
import com.cymerio.android.controls.FdTextView;

public final class ShopFragmentFplExtSeekBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView fplRangeMaxTv;

  @NonNull
  public final FdTextView fplRangeMinTv;

  @NonNull
  public final FdRangeSeekBar fplSeekbar;

  private ShopFragmentFplExtSeekBarBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView fplRangeMaxTv, @NonNull FdTextView fplRangeMinTv,
      @NonNull FdRangeSeekBar fplSeekbar) {
    this.rootView = rootView;
    this.fplRangeMaxTv = fplRangeMaxTv;
    this.fplRangeMinTv = fplRangeMinTv;
    this.fplSeekbar = fplSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentFplExtSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentFplExtSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root, not the parent, comes back for bind. The
    // parent still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_fragment_fpl_ext_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentFplExtSeekBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is max text, min text, then seek bar. For example, if both text views are missing, the
    // message names fpl_range_max_tv.
    missingId: {
      id = R.id.fpl_range_max_tv;
      FdTextView fplRangeMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (fplRangeMaxTv == null) {
        break missingId;
      }

      id = R.id.fpl_range_min_tv;
      FdTextView fplRangeMinTv = ViewBindings.findChildViewById(rootView, id);
      if (fplRangeMinTv == null) {
        break missingId;
      }

      id = R.id.fpl_seekbar;
      FdRangeSeekBar fplSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fplSeekbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ShopFragmentFplExtSeekBarBinding((LinearLayout) rootView, fplRangeMaxTv,
          fplRangeMinTv, fplSeekbar);
    }
    // id still holds the failed lookup's id here, because every lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
