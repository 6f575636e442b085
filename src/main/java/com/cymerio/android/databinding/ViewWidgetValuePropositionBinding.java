/*
 * Inflates or wraps the view_widget_value_proposition layout and exposes two children, a shimmer
 * container and a ViewPager2, under a LinearLayout root. Both inflate overloads hand the inflated
 * root to bind. bind looks up the shimmer container and then the pager, and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cymerio.android.R;

public final class ViewWidgetValuePropositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout valuePropositionShimmerLayout;

  @NonNull
  public final ViewPager2 valuePropositionViewPager;

  /**
   * Only bind calls this, with both children already checked for null.
   */
  private ViewWidgetValuePropositionBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout valuePropositionShimmerLayout,
      @NonNull ViewPager2 valuePropositionViewPager) {
    this.rootView = rootView;
    this.valuePropositionShimmerLayout = valuePropositionShimmerLayout;
    this.valuePropositionViewPager = valuePropositionViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetValuePropositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetValuePropositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the inflater never attaches it, and
    // the flag below decides that.
    View root = inflater.inflate(R.layout.view_widget_value_proposition, parent, false);
    // addView is called on the parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetValuePropositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Lookups stop at the first null, breaking to the throw with id unchanged, so only one missing
    // view is ever reported per call.
    missingId: {
      id = R.id.valuePropositionShimmerLayout;
      // The declared type is applied as a cast on assignment; a differently typed view under this
      // id throws ClassCastException.
      ShimmerFrameLayout valuePropositionShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuePropositionShimmerLayout == null) {
        break missingId;
      }

      id = R.id.valuePropositionViewPager;
      ViewPager2 valuePropositionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (valuePropositionViewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast, after both lookups.
      return new ViewWidgetValuePropositionBinding((LinearLayout) rootView,
          valuePropositionShimmerLayout, valuePropositionViewPager);
    }
    // Reached only by a break; the resource name makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
