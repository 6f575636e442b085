/*
 * Binds a voucher initiative card: a title text view, a description text view and a logo image
 * view inside a ConstraintLayout root. The root is exposed twice, through getRoot and as
 * voucherInitiativeContainer, because bind takes the container from the root itself rather than
 * from a child. bind resolves the three children, reports the first missing one by resource name,
 * and returns a holder with final fields.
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
import com.cymerio.android.controls.FdTextView;

public final class ViewThankYouVoucherInitiativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching, so it can never
   * be the missing view.
   */
  @NonNull
  public final ConstraintLayout voucherInitiativeContainer;

  @NonNull
  public final FdTextView voucherInitiativeDescriptionTextView;

  @NonNull
  public final FdImageView voucherInitiativeLogoImageView;

  @NonNull
  public final FdTextView voucherInitiativeTitleTextView;

  /**
   * Takes rootView and voucherInitiativeContainer separately, although bind passes the same view
   * for both.
   */
  private ViewThankYouVoucherInitiativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout voucherInitiativeContainer,
      @NonNull FdTextView voucherInitiativeDescriptionTextView,
      @NonNull FdImageView voucherInitiativeLogoImageView,
      @NonNull FdTextView voucherInitiativeTitleTextView) {
    this.rootView = rootView;
    this.voucherInitiativeContainer = voucherInitiativeContainer;
    this.voucherInitiativeDescriptionTextView = voucherInitiativeDescriptionTextView;
    this.voucherInitiativeLogoImageView = voucherInitiativeLogoImageView;
    this.voucherInitiativeTitleTextView = voucherInitiativeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouVoucherInitiativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThankYouVoucherInitiativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when a parent is given; the view is added below only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_thank_you_voucher_initiative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouVoucherInitiativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById skips the view it is called on, so the container, being the root, is
      // taken by a cast rather than a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is searched.
      ConstraintLayout voucherInitiativeContainer = (ConstraintLayout) rootView;

      // Children are searched in description, logo, title order; when several are missing, only
      // the first is reported.
      id = R.id.voucher_initiative_description_text_view;
      FdTextView voucherInitiativeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherInitiativeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.voucher_initiative_logo_image_view;
      FdImageView voucherInitiativeLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (voucherInitiativeLogoImageView == null) {
        break missingId;
      }

      id = R.id.voucher_initiative_title_text_view;
      FdTextView voucherInitiativeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherInitiativeTitleTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same reference.
      return new ViewThankYouVoucherInitiativeBinding((ConstraintLayout) rootView,
          voucherInitiativeContainer, voucherInitiativeDescriptionTextView,
          voucherInitiativeLogoImageView, voucherInitiativeTitleTextView);
    }
    // Example: a layout without voucher_initiative_logo_image_view breaks at the second lookup, so
    // the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
