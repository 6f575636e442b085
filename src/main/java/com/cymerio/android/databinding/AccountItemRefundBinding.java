/*
 * Wraps the account_item_refund layout, whose root is a LinearLayout, holding a nested container,
 * two text views and a radio button. The inflate methods produce the root and hand it to bind;
 * bind looks up the four children by ID in declaration order, throws on the first missing one with
 * its resource name, and only then casts the root. The root is exposed twice, through getRoot and
 * through refundItemRootContainer.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID below the root, so unlike refundItemRootContainer this is a separate nested
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout refundItemContainer;

  @NonNull
  public final FdTextView refundItemDescriptionTv;

  @NonNull
  public final FdTextView refundItemNameTv;

  @NonNull
  public final AppCompatRadioButton refundItemRb;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout refundItemRootContainer;

  private AccountItemRefundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refundItemContainer, @NonNull FdTextView refundItemDescriptionTv,
      @NonNull FdTextView refundItemNameTv, @NonNull AppCompatRadioButton refundItemRb,
      @NonNull LinearLayout refundItemRootContainer) {
    this.rootView = rootView;
    this.refundItemContainer = refundItemContainer;
    this.refundItemDescriptionTv = refundItemDescriptionTv;
    this.refundItemNameTv = refundItemNameTv;
    this.refundItemRb = refundItemRb;
    this.refundItemRootContainer = refundItemRootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent; a
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.account_item_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRefundBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing, so the ID can be reported.
    int id;
    // Order is container, description, name, radio button; for example, with the description
    // missing, the message names refundItemDescriptionTv and the name and radio button are never
    // looked up.
    missingId: {
      id = R.id.refundItemContainer;
      LinearLayout refundItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundItemContainer == null) {
        break missingId;
      }

      id = R.id.refundItemDescriptionTv;
      FdTextView refundItemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (refundItemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.refundItemNameTv;
      FdTextView refundItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundItemNameTv == null) {
        break missingId;
      }

      id = R.id.refundItemRb;
      AppCompatRadioButton refundItemRb = ViewBindings.findChildViewById(rootView, id);
      if (refundItemRb == null) {
        break missingId;
      }

      // Cast only after every child is found, so a missing child is reported before a
      // non-LinearLayout root would raise ClassCastException.
      LinearLayout refundItemRootContainer = (LinearLayout) rootView;

      return new AccountItemRefundBinding((LinearLayout) rootView, refundItemContainer,
          refundItemDescriptionTv, refundItemNameTv, refundItemRb, refundItemRootContainer);
    }
    // Reads id as it stood at the break and turns it into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
