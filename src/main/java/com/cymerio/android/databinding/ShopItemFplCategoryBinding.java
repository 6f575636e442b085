/*
 * Wraps the LinearLayout root of the shop_item_fpl_category layout with an ImageView, a
 * FrameLayout and an FdTextView, found by ID once and then kept as final fields. Both inflate
 * overloads end in bind, which checks the three children in a fixed order before calling the
 * private constructor, so a finished binding never holds a null view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopItemFplCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryArrowIv;

  @NonNull
  public final FrameLayout categoryFplExtContainer;

  @NonNull
  public final FdTextView categoryNameTv;

  private ShopItemFplCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryArrowIv, @NonNull FrameLayout categoryFplExtContainer,
      @NonNull FdTextView categoryNameTv) {
    this.rootView = rootView;
    this.categoryArrowIv = categoryArrowIv;
    this.categoryFplExtContainer = categoryFplExtContainer;
    this.categoryNameTv = categoryNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemFplCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemFplCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new LinearLayout rather than parent, which is
    // what bind needs; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.shop_item_fpl_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemFplCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.categoryArrowIv;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException instead of reaching the error below.
      ImageView categoryArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrowIv == null) {
        break missingId;
      }

      id = R.id.categoryFplExtContainer;
      FrameLayout categoryFplExtContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryFplExtContainer == null) {
        break missingId;
      }

      id = R.id.categoryNameTv;
      FdTextView categoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTv == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so the layout's top-level element must be one.
      return new ShopItemFplCategoryBinding((LinearLayout) rootView, categoryArrowIv,
          categoryFplExtContainer, categoryNameTv);
    }
    // For example, if categoryFplExtContainer is absent, the arrow lookup succeeded and id was
    // last set to R.id.categoryFplExtContainer, so the message names that ID even if
    // categoryNameTv is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
