/*
 * Binds shop_fragment_marketplace_vendor_bottom_sheet, a LinearLayout root holding a close-handle
 * image and title and description text views. inflate builds the view tree and calls bind. bind
 * finds the three children by id and constructs the binding only when all are present; otherwise
 * it throws, naming the first id not found.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopFragmentMarketplaceVendorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdTextView mktpDescriptionTv;

  @NonNull
  public final FdTextView mktpTitleTv;

  private ShopFragmentMarketplaceVendorBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeHandle, @NonNull FdTextView mktpDescriptionTv,
      @NonNull FdTextView mktpTitleTv) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.mktpDescriptionTv = mktpDescriptionTv;
    this.mktpTitleTv = mktpTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentMarketplaceVendorBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentMarketplaceVendorBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the inflater returns the new root that bind needs. Attaching
    // happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_marketplace_vendor_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentMarketplaceVendorBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is close handle, description, then title. For example, with the description and title
    // both absent, the message names mktp_description_tv.
    missingId: {
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.mktp_description_tv;
      FdTextView mktpDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (mktpDescriptionTv == null) {
        break missingId;
      }

      id = R.id.mktp_title_tv;
      FdTextView mktpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mktpTitleTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ShopFragmentMarketplaceVendorBottomSheetBinding((LinearLayout) rootView, closeHandle,
          mktpDescriptionTv, mktpTitleTv);
    }
    // id is set before every lookup, so here it names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
