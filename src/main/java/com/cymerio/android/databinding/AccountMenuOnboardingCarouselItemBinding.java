/*
 * Gives typed access to the single carousel image of the account_menu_onboarding_carousel_item
 * layout under a ConstraintLayout. The inflate overloads create the layout and pass it to bind,
 * which finds the image by id and builds the binding only when it is present.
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
import com.cymerio.android.controls.FdImageView;

public final class AccountMenuOnboardingCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView carouselImage;

  private AccountMenuOnboardingCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView carouselImage) {
    this.rootView = rootView;
    this.carouselImage = carouselImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMenuOnboardingCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMenuOnboardingCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so bind gets the layout root, and attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.account_menu_onboarding_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountMenuOnboardingCarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single required view, any failure names carousel_image.
      id = R.id.carousel_image;
      FdImageView carouselImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new AccountMenuOnboardingCarouselItemBinding((ConstraintLayout) rootView,
          carouselImage);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
