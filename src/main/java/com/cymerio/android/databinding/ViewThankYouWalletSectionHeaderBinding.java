/*
 * Binds a wallet section header: a title text view, an ImageView icon and a DateLayout under a
 * ConstraintLayout root. inflate creates the tree and bind pulls out the three children by ID,
 * throwing NullPointerException with the resource name of the first one absent. The returned
 * object only holds references and sets no text, image or date.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.date.DateLayout;

public final class ViewThankYouWalletSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * DateLayout is a custom class, so the view under this ID must be that class or a subclass for
   * the typed assignment in bind to succeed.
   */
  @NonNull
  public final DateLayout walletSectionBnplDate;

  /**
   * Declared as the framework ImageView, so any ImageView subclass in the layout is accepted.
   */
  @NonNull
  public final ImageView walletSectionSliceItIcon;

  @NonNull
  public final FdTextView walletSectionTitleTv;

  private ViewThankYouWalletSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateLayout walletSectionBnplDate, @NonNull ImageView walletSectionSliceItIcon,
      @NonNull FdTextView walletSectionTitleTv) {
    this.rootView = rootView;
    this.walletSectionBnplDate = walletSectionBnplDate;
    this.walletSectionSliceItIcon = walletSectionSliceItIcon;
    this.walletSectionTitleTv = walletSectionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouWalletSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThankYouWalletSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is attached below just when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_thank_you_wallet_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouWalletSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the message after the block;
    // a run where all views are found returns from inside and never reaches it.
    missingId: {
      id = R.id.wallet_section_bnpl_date;
      DateLayout walletSectionBnplDate = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionBnplDate == null) {
        break missingId;
      }

      id = R.id.wallet_section_slice_it_icon;
      ImageView walletSectionSliceItIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionSliceItIcon == null) {
        break missingId;
      }

      id = R.id.wallet_section_title_tv;
      FdTextView walletSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionTitleTv == null) {
        break missingId;
      }

      return new ViewThankYouWalletSectionHeaderBinding((ConstraintLayout) rootView,
          walletSectionBnplDate, walletSectionSliceItIcon, walletSectionTitleTv);
    }
    // Example: if wallet_section_slice_it_icon is absent, id was set to it at the second step, so
    // the exception names that ID and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
