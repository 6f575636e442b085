/*
 * Inflates or wraps the view_widget_text_slider layout, exposing its shimmer container and
 * ViewPager2 beside a LinearLayout root. inflate always funnels into bind. bind finds the shimmer
 * container first and the pager second, then returns a fully populated instance or throws with the
 * first missing id.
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

public final class ViewWidgetTextSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout textSliderShimmerLayout;

  @NonNull
  public final ViewPager2 textSliderViewPager;

  private ViewWidgetTextSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout textSliderShimmerLayout,
      @NonNull ViewPager2 textSliderViewPager) {
    this.rootView = rootView;
    this.textSliderShimmerLayout = textSliderShimmerLayout;
    this.textSliderViewPager = textSliderViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetTextSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetTextSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_text_slider, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetTextSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A failed lookup breaks here to the throw, with id naming the view; if both are absent,
    // textSliderShimmerLayout is reported, since it is looked up first.
    missingId: {
      id = R.id.textSliderShimmerLayout;
      ShimmerFrameLayout textSliderShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSliderShimmerLayout == null) {
        break missingId;
      }

      id = R.id.textSliderViewPager;
      ViewPager2 textSliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (textSliderViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new ViewWidgetTextSliderBinding((LinearLayout) rootView, textSliderShimmerLayout,
          textSliderViewPager);
    }
    // Turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
