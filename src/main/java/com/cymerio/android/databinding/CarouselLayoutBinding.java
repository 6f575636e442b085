/*
 * Binds the product carousel layout: a LinearLayout root with a top row, title, subtitle and "see
 * all" text views, a RecyclerView and two divider views. inflate creates the tree from the layout
 * resource, can attach it to a parent, and hands it to bind. bind resolves all seven children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. A created
 * binding therefore has every field non-null and fixed for its whole lifetime.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

/**
 * A binding-class for the {@code carousel_layout.xml} layout file. 
 * Contains references to the views of the layout, which then can be referenced in code.
 */
public final class CarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this
   * divider; the same holds for the top divider.
   */
  @NonNull
  public final View productCarouselBottomDivider;

  /**
   * The binding only stores this reference and sets no adapter or layout manager on it; callers
   * configure the list themselves.
   */
  @NonNull
  public final RecyclerView productCarouselRv;

  @NonNull
  public final FdTextView productCarouselSeeAllTv;

  @NonNull
  public final FdTextView productCarouselSubtitleTv;

  @NonNull
  public final FdTextView productCarouselTitleTv;

  @NonNull
  public final View productCarouselTopDivider;

  @NonNull
  public final LinearLayout productCarouselWidgetTop;

  private CarouselLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View productCarouselBottomDivider, @NonNull RecyclerView productCarouselRv,
      @NonNull FdTextView productCarouselSeeAllTv, @NonNull FdTextView productCarouselSubtitleTv,
      @NonNull FdTextView productCarouselTitleTv, @NonNull View productCarouselTopDivider,
      @NonNull LinearLayout productCarouselWidgetTop) {
    this.rootView = rootView;
    this.productCarouselBottomDivider = productCarouselBottomDivider;
    this.productCarouselRv = productCarouselRv;
    this.productCarouselSeeAllTv = productCarouselSeeAllTv;
    this.productCarouselSubtitleTv = productCarouselSubtitleTv;
    this.productCarouselTitleTv = productCarouselTitleTv;
    this.productCarouselTopDivider = productCarouselTopDivider;
    this.productCarouselWidgetTop = productCarouselWidgetTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root's layout params for that
    // parent while returning the layout root itself. Attaching here would return the parent
    // instead, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.product_carousel_bottom_divider;
      View productCarouselBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselBottomDivider == null) {
        break missingId;
      }

      id = R.id.product_carousel_rv;
      // The return type of findChildViewById follows the variable it is assigned to. A view with
      // this id but of another class therefore fails with ClassCastException here, not with a
      // null.
      RecyclerView productCarouselRv = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselRv == null) {
        break missingId;
      }

      id = R.id.product_carousel_see_all_tv;
      FdTextView productCarouselSeeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselSeeAllTv == null) {
        break missingId;
      }

      id = R.id.product_carousel_subtitle_tv;
      FdTextView productCarouselSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselSubtitleTv == null) {
        break missingId;
      }

      id = R.id.product_carousel_title_tv;
      FdTextView productCarouselTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselTitleTv == null) {
        break missingId;
      }

      id = R.id.product_carousel_top_divider;
      View productCarouselTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselTopDivider == null) {
        break missingId;
      }

      // The top row is looked up last, so it is reported missing only when the six views before it
      // were all found.
      id = R.id.product_carousel_widget_top;
      LinearLayout productCarouselWidgetTop = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselWidgetTop == null) {
        break missingId;
      }

      return new CarouselLayoutBinding((LinearLayout) rootView, productCarouselBottomDivider,
          productCarouselRv, productCarouselSeeAllTv, productCarouselSubtitleTv,
          productCarouselTitleTv, productCarouselTopDivider, productCarouselWidgetTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
