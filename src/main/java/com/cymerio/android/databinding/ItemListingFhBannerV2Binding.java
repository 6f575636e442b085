/*
 * Binds the item_listing_fh_banner_v2 layout, a MaterialCardView root holding an
 * AppCompatImageView and an FdNetworkImageView, to typed fields. inflate creates the view tree and
 * passes its root to bind. bind resolves both children by ID in order and returns a binding only
 * when both exist; otherwise it throws a NullPointerException carrying the missing resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdNetworkImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemListingFhBannerV2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView infoImageView;

  @NonNull
  public final FdNetworkImageView listingFhBannerIv;

  private ItemListingFhBannerV2Binding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView infoImageView, @NonNull FdNetworkImageView listingFhBannerIv) {
    this.rootView = rootView;
    this.infoImageView = infoImageView;
    this.listingFhBannerIv = listingFhBannerIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingFhBannerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingFhBannerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without adding the view.
    // The explicit addView then attaches it, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_listing_fh_banner_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingFhBannerV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: infoImageView first, then listing_fh_banner_iv. If both are absent,
    // the first break ends the block, so only infoImageView is reported.
    missingId: {
      id = R.id.infoImageView;
      AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.listing_fh_banner_iv;
      FdNetworkImageView listingFhBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (listingFhBannerIv == null) {
        break missingId;
      }

      // The MaterialCardView cast fails with ClassCastException if the root is another type; it
      // runs after both lookups succeed.
      return new ItemListingFhBannerV2Binding((MaterialCardView) rootView, infoImageView,
          listingFhBannerIv);
    }
    // If only the banner image is absent, id still holds R.id.listing_fh_banner_iv, and the
    // message ends in id/listing_fh_banner_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
