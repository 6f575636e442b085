/*
 * Wraps the ConstraintLayout root of the shop_item_fav_vrs_section_header layout and its two image
 * views and one FdTextView, so callers reach them as fields instead of by ID. Either inflate
 * overload builds the view tree and passes it to bind, or bind can wrap a tree inflated elsewhere.
 * bind resolves each required child before the private constructor stores them in final fields, so
 * a binding stays tied to one view tree.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopItemFavVrsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView shopItemFavVrsSectionHeaderInfo;

  @NonNull
  public final AppCompatImageView shopItemFavVrsSectionHeaderIv;

  @NonNull
  public final FdTextView shopItemFavVrsSectionHeaderTv;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ShopItemFavVrsSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView shopItemFavVrsSectionHeaderInfo,
      @NonNull AppCompatImageView shopItemFavVrsSectionHeaderIv,
      @NonNull FdTextView shopItemFavVrsSectionHeaderTv) {
    this.rootView = rootView;
    this.shopItemFavVrsSectionHeaderInfo = shopItemFavVrsSectionHeaderInfo;
    this.shopItemFavVrsSectionHeaderIv = shopItemFavVrsSectionHeaderIv;
    this.shopItemFavVrsSectionHeaderTv = shopItemFavVrsSectionHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemFavVrsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root rather than parent;
   * attaching is done here afterwards, and a true attachToParent needs a non-null parent or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ShopItemFavVrsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater derive the root's layout params from the parent's
    // type.
    View root = inflater.inflate(R.layout.shop_item_fav_vrs_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemFavVrsSectionHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.shopItemFavVrsSectionHeaderInfo;
      AppCompatImageView shopItemFavVrsSectionHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (shopItemFavVrsSectionHeaderInfo == null) {
        break missingId;
      }

      id = R.id.shopItemFavVrsSectionHeaderIv;
      AppCompatImageView shopItemFavVrsSectionHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (shopItemFavVrsSectionHeaderIv == null) {
        break missingId;
      }

      id = R.id.shopItemFavVrsSectionHeaderTv;
      FdTextView shopItemFavVrsSectionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (shopItemFavVrsSectionHeaderTv == null) {
        break missingId;
      }

      // The layout's top-level element must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ShopItemFavVrsSectionHeaderBinding((ConstraintLayout) rootView,
          shopItemFavVrsSectionHeaderInfo, shopItemFavVrsSectionHeaderIv,
          shopItemFavVrsSectionHeaderTv);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a package-qualified name, for example one ending in id/shopItemFavVrsSectionHeaderTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
