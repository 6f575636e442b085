/*
 * Binds the shop_item_catalog layout's ConstraintLayout root and three required children, an arrow
 * image, a banner and a title, into final fields. Either inflate overload inflates the tree and
 * passes it to bind. bind looks the children up in order and throws NullPointerException naming
 * the first absent id. The constructor is private, so bind is the only way to obtain an instance.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ShopItemCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView catalogItemArrowIv;

  @NonNull
  public final FdImageView catalogItemBanner;

  @NonNull
  public final FdTextView catalogItemTitleTv;

  private ShopItemCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView catalogItemArrowIv, @NonNull FdImageView catalogItemBanner,
      @NonNull FdTextView catalogItemTitleTv) {
    this.rootView = rootView;
    this.catalogItemArrowIv = catalogItemArrowIv;
    this.catalogItemBanner = catalogItemBanner;
    this.catalogItemTitleTv = catalogItemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the returned view is the inflated
    // ConstraintLayout rather than parent. attachToParent set to true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.shop_item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run arrow, banner, then title. If both the banner and the title are absent, only the
    // banner's id is reported, because the break stops at the first failure.
    missingId: {
      id = R.id.catalogItemArrowIv;
      AppCompatImageView catalogItemArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemArrowIv == null) {
        break missingId;
      }

      id = R.id.catalogItemBanner;
      FdImageView catalogItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemBanner == null) {
        break missingId;
      }

      id = R.id.catalogItemTitleTv;
      FdTextView catalogItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemTitleTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to ConstraintLayout here, so
      // a root of another type throws ClassCastException at this point.
      return new ShopItemCatalogBinding((ConstraintLayout) rootView, catalogItemArrowIv,
          catalogItemBanner, catalogItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
