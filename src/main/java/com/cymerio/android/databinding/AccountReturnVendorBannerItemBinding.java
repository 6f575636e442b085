/*
 * Binds the account_return_vendor_banner_item layout, a ConstraintLayout root with one required
 * FdTextView. inflate routes through bind, which either returns a binding holding both views or
 * throws naming tv_return_banner.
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
import com.cymerio.android.controls.FdTextView;

public final class AccountReturnVendorBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView tvReturnBanner;

  private AccountReturnVendorBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView tvReturnBanner) {
    this.rootView = rootView;
    this.tvReturnBanner = tvReturnBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountReturnVendorBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountReturnVendorBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout itself; attaching is done by
    // hand only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.account_return_vendor_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountReturnVendorBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_return_banner;
      // findChildViewById searches only the root's descendants, so a root that itself carries this
      // id does not count.
      FdTextView tvReturnBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnBanner == null) {
        break missingId;
      }

      return new AccountReturnVendorBannerItemBinding((ConstraintLayout) rootView, tvReturnBanner);
    }
    // Reached only through the break, so id is R.id.tv_return_banner and getResourceName yields
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
